/*
 * Handles taps on a booking row's call icon by starting AppUtils' calling intent with the bound
 * record's dealer SMS number.
 */
package com.rendania.customersocialapp.booking.adapter

import android.app.Activity
import android.view.View
import com.rendania.customersocialapp.utils.booking.AppUtils

internal class CallClickListener(private val adapter: BookingAdapter, private val position: Int): View.OnClickListener{
    override fun onClick(view: View?) {
        // With an empty number, the tap does nothing.
        if(!adapter.upcoming_booking[position].dealer_info.div_phnum_sms.equals("")) {
            AppUtils.callingIntent(
                adapter.context as Activity,
                adapter.upcoming_booking[position].dealer_info.div_phnum_sms
            )
        }
    }
}
