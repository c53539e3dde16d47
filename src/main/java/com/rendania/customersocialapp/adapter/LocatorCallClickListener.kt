/*
 * Calls the SMS number of the dealer at the filtered-list position stored in the clicked view's
 * tag, skipping the call when that number is empty. A call_dealer click event for the service
 * center screen is logged either way.
 */
package com.rendania.customersocialapp.adapter

import android.app.Activity
import android.view.View

import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.utils.booking.AppUtils

class LocatorCallClickListener(val adapter: ServiceCenterLocatorAdapter) : View.OnClickListener {

    override fun onClick(v: View) {

        val pos = v.tag as Int
        if (adapter.filteredData[pos].division_details.div_phnum_sms != "") {

            AppUtils.callingIntent(
                adapter.context as Activity,
                adapter.filteredData[pos].division_details.div_phnum_sms
            )
        }

        AnalyticsEvents.trackAnalyticsClickEvent("Service_Center_Screen",
                "call_dealer")
    }
}
