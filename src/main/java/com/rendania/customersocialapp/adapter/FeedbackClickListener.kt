/*
 * Click handler for a service-history row's feedback button: it copies the row's chassis number,
 * job card number and close date into a JobCardFeedbackBody and passes it to
 * ServiceBookingApiCalls to check feedback.
 */
package com.rendania.customersocialapp.adapter

import android.app.Activity
import android.view.View
import com.rendania.customersocialapp.api.api_body.feedback2.JobCardFeedbackBody
import com.rendania.customersocialapp.callback.ServiceBookingApiCalls

class FeedbackClickListener (private val adapter: ServiceHistoryAdapter, private val position: Int): View.OnClickListener{
    override fun onClick(v: View?) {
        val body = JobCardFeedbackBody()
        body.chassis_number = adapter.filteredData[position].CHASSIS_NO
        body.jc_num = adapter.filteredData[position].JOB_NUM
        body.jc_closed_dt = adapter.filteredData[position].CLOSE_DATE
        val apiCalls = ServiceBookingApiCalls()
        apiCalls.callCheckFeedbackAPI(adapter.context as Activity, body)
    }
}
