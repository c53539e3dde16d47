/*
 * Click handler for a service-history row's book-service button: it adds the row's DIV_ID to a
 * ServiceCenterActiveBody and passes it, with the row's CITY, to ServiceBookingApiCalls to check
 * whether that service centre is active.
 */
package com.rendania.customersocialapp.adapter

import android.app.Activity
import android.view.View
import com.rendania.customersocialapp.api.api_body.feedback2.ServiceCenterActiveBody
import com.rendania.customersocialapp.callback.ServiceBookingApiCalls

class BookServiceClickListener (private val adapter: ServiceHistoryAdapter, private val position: Int): View.OnClickListener{
    override fun onClick(v: View?) {
        val body = ServiceCenterActiveBody()
        body.div_id.add(adapter.filteredData[position].DIV_ID)
        val apiCalls = ServiceBookingApiCalls()
        apiCalls.callCheckServiceCenterIsActiveAPI(adapter.context as Activity, body,adapter.filteredData[position].CITY)
    }
}
