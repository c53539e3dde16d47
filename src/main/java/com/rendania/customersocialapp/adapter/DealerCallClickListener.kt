/*
 * Click handler for a service-centre row's call button: it dials the division's SMS phone number
 * through AppUtils when the number is non-empty, and logs a click event either way.
 */
package com.rendania.customersocialapp.adapter

import android.app.Activity
import android.view.View
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.utils.booking.AppUtils

class DealerCallClickListener (private val adapter: ServiceCenterAdapter, private val position: Int): View.OnClickListener {


    override fun onClick(view: View?) {
        if (adapter.items[position].division_details.div_phnum_sms != "") {
            var number1 = adapter.items[position].division_details.div_phnum_sms
            AppUtils.callingIntent(adapter.context as Activity, number1)
        }
        // Logged outside the check, so a tap counts even when there is no number to dial.
        AnalyticsEvents.trackAnalyticsClickEvent("Service_Booking_Screen","service_booking_call")

    }
}
