/*
 * Flips the favourite flag of a dealer in the locator's filtered list and then reports the new
 * state to the server. Becoming a favourite sends the common name, id, division name and city
 * through the set-preferred call. Leaving favourites sends only the dealer id through the update
 * call. The row is then rebound and a favourite_dealer click event is logged.
 */
package com.rendania.customersocialapp.adapter

import android.app.Activity
import android.view.View

import com.rendania.customersocialapp.api.api_body.servicebooking.SetPreferredDealerBody
import com.rendania.customersocialapp.api.api_body.servicebooking.UpdatePreferredBody
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.callback.ServiceBookingApiCalls

class LocatorFavouriteClickListener(val adapter: ServiceCenterLocatorAdapter, val position: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {

        val pos = v!!.tag as Int
        // The flag is flipped in the model first, and the branch below chooses which call to make
        // from the new value.
        adapter.filteredData[pos].isFav = !adapter.filteredData[pos].isFav

        if (adapter.filteredData[position].isFav) {

            val body =
                SetPreferredDealerBody()
            body.dealer_info.div_common_name =
                adapter.filteredData[position].div_common_name
            body.dealer_info.div_id =
                adapter.filteredData[position].div_id
            body.dealer_info.div_name =
                adapter.filteredData[position].division_details.div_name
            body.dealer_info.city_name =
                adapter.filteredData[position].location_details.address.city

            ServiceBookingApiCalls()
                .callSetPreferredDealerAPI(adapter.context as Activity, body)

        } else {

            ServiceBookingApiCalls()
                .callUpdatePreferredDealerAPI(
                    adapter.context as Activity,
                    UpdatePreferredBody(adapter.filteredData[position].div_id)
                )
        }

        // Rebinds that row from the model so it reflects the flipped flag.
        adapter.notifyItemChanged(position)

        AnalyticsEvents.trackAnalyticsClickEvent("Service_Center_Screen",
                "favourite_dealer")
    }
}
