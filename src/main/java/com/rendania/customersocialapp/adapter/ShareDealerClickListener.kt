/*
 * Builds share text for the service dealer at a fixed list position, opens a share intent with it,
 * then logs a share_dealer click event for the service-center screen.
 */
package com.rendania.customersocialapp.adapter

import android.app.Activity
import android.view.View
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceDealer
import com.rendania.customersocialapp.utils.booking.AppUtils

class ShareDealerClickListener(
    private val adapter: ServiceCenterLocatorAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val shareText: String = (adapter.filteredData[position] as ServiceDealer).div_common_name + (
            " \n"
        ) +
            (
                AppUtils.toTitleCase(
                    (adapter.filteredData[position] as ServiceDealer).location_details.address.addrs_line_1 +
                        " " +
                        (
                            (adapter.filteredData[position] as ServiceDealer).location_details.address.addrs_line_2
                        ) +
                        " " + (
                            (adapter.filteredData[position] as ServiceDealer).location_details.address.city
                        )
                )
            )
        AppUtils.shareDetailsIntent(adapter.context as Activity, shareText)
        AnalyticsEvents.trackAnalyticsClickEvent("Service_Center_Screen", "share_dealer")
    }

}
