/*
 * Click handler for a service-history row's call icon. It reads DEALER_CONTACT_NUMBER from
 * filteredData at tap time and passes a non-empty number to AppUtils.callingIntent, doing nothing
 * otherwise.
 */
package com.rendania.customersocialapp.adapter

import android.app.Activity
import android.view.View
import com.rendania.customersocialapp.utils.booking.AppUtils

/**
 * Calls the dealer of the service record at the given position
 *
 */
class ServiceHistoryCallClickListener (private val adapter: ServiceHistoryAdapter, private val position: Int):  View.OnClickListener{
    override fun onClick(v: View?) {
        if (adapter.filteredData[position].DEALER_CONTACT_NUMBER != "") {
            AppUtils.callingIntent(adapter.context as Activity, adapter.filteredData[position].DEALER_CONTACT_NUMBER)
        }
    }
}
