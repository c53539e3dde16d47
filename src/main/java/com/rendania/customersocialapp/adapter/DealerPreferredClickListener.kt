/*
 * Click handler that toggles a service-centre row's preferred flag. The flag is flipped in the
 * adapter's item first. Then either a set-preferred request with the dealer's names, id and city
 * is sent, or an update-preferred request with only the div_id. Finally the list is redrawn and
 * the adapter's preferredClickListener receives the new state, position and div_id.
 */
package com.rendania.customersocialapp.adapter

import android.app.Activity
import android.view.View
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.api.api_body.servicebooking.SetPreferredDealerBody
import com.rendania.customersocialapp.api.api_body.servicebooking.UpdatePreferredBody
import com.rendania.customersocialapp.callback.ServiceBookingApiCalls

class DealerPreferredClickListener (private val adapter: ServiceCenterAdapter, private val position: Int): View.OnClickListener{

    override fun onClick(v: View?) {

        AnalyticsEvents.trackAnalyticsClickEvent("Service_Booking_Screen","preferred")

        // Flipped before the branch, so the branch sees the new state: true means the row has just
        // been marked preferred.
        adapter.items[position].isFav = !adapter.items[position].isFav
        if (adapter.items[position].isFav){
            val body = SetPreferredDealerBody()
            body.dealer_info.div_common_name = adapter.items[position].div_common_name
            body.dealer_info.div_id = adapter.items[position].div_id
            body.dealer_info.div_name = adapter.items[position].division_details.div_name
            body.dealer_info.city_name = adapter.items[position].location_details.address.city
            val apiCalls = ServiceBookingApiCalls()
            apiCalls.callSetPreferredDealerAPI(adapter.context as Activity, body)
        } else {
            val apiCalls = ServiceBookingApiCalls()
            apiCalls.callUpdatePreferredDealerAPI(adapter.context as Activity,UpdatePreferredBody(adapter.items[position].div_id))
        }
       adapter.notifyDataSetChanged()
        adapter.preferredClickListener.onPreferredClick(adapter.items[position].isFav,position,adapter.items[position].div_id)
    }

}
