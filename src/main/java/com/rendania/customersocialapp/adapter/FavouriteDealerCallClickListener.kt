/*
 * Starts a call to the SMS number of the dealer whose filtered-list position is stored in the
 * clicked view's tag; an empty number makes the click do nothing.
 */
package com.rendania.customersocialapp.adapter

import android.app.Activity
import android.view.View
import com.rendania.customersocialapp.utils.booking.AppUtils

class FavouriteDealerCallClickListener(private val adapter: DealerAdapter) : View.OnClickListener {

    override fun onClick(v: View) {
        val pos = v.tag as Int
        if (!adapter.filteredData[pos].division_details.div_phnum_sms.equals("")) {
            val phone = adapter.filteredData[pos].division_details.div_phnum_sms
            AppUtils.callingIntent(adapter.context as Activity, phone)
        }
    }
}
