/*
 * Toggles the favourite flag of the dealer whose position is in the tapped view's Int tag. The
 * flag flips locally before either API call. A new favourite sends name, ids and city to the set
 * API and redraws its row. Unfavouriting sends div_id to the update API and removes the row
 * through removeItemFromList.
 */
package com.rendania.customersocialapp.adapter

import android.app.Activity
import android.view.View
import com.rendania.customersocialapp.api.api_body.servicebooking.SetPreferredDealerBody
import com.rendania.customersocialapp.api.api_body.servicebooking.UpdatePreferredBody
import com.rendania.customersocialapp.callback.ServiceBookingApiCalls

class FavouriteClickListener(private val adapter: DealerAdapter) : View.OnClickListener {

    override fun onClick(v: View) {
        val pos = v.tag as Int
        val isFav = adapter.filteredData[pos].isFav
        adapter.filteredData[pos].isFav = !isFav
        if(adapter.filteredData[pos].isFav) {
            val setPreferredDealerBody = SetPreferredDealerBody()
            setPreferredDealerBody.dealer_info.div_common_name = adapter.filteredData[pos].div_common_name
            setPreferredDealerBody.dealer_info.div_id = adapter.filteredData[pos].div_id
            setPreferredDealerBody.dealer_info.div_name = adapter.filteredData[pos].division_details.div_name
            setPreferredDealerBody.dealer_info.city_name = adapter.filteredData[pos].location_details.address.city
            ServiceBookingApiCalls().callSetPreferredDealerAPI(
                adapter.context as Activity,
                setPreferredDealerBody
            )
            adapter.notifyItemChanged(pos)
        } else {
            ServiceBookingApiCalls().callUpdatePreferredDealerAPI(
                adapter.context as Activity,
                UpdatePreferredBody(adapter.filteredData[pos].div_id)
            )
            adapter.removeItemFromList(pos)
        }
    }
}
