/*
 * Handles a Retrofit call whose body arrives as List<Any> and is republished on the event bus as a
 * ReminderTypesEvent. On a non-2xx status, the error body and its parsed ErrorResponse are written
 * to the shared holder before ErrorCodeHandler runs, and the failure is reported to analytics. On
 * an IOException in onFailure, a connectivity toast appears. The progress dialog is dismissed at
 * the end of both callbacks.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.reminder.ReminderTypesEvent
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivityListCallback(private val holder: ReminderApiCalls, private val activity: Activity) : Callback<List<Any>> {

    override fun onFailure(call: Call<List<Any>>, t: Throwable) {
        if (t is IOException) {
            showToast(activity, activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<List<Any>>, response: Response<List<Any>>) {
        if (response.isSuccessful) {
            // Subscribers do not get the raw list. They get it wrapped in ReminderTypesEvent,
            // whose constructor takes the body as List<String>.
            EventBusHolder.optBus().post(ReminderTypesEvent(response.body()!! as List<String>))
        } else {
            // The holder keeps both errorBody and error, so a later reader of the holder sees the
            // most recent failed reminder-types call.
            holder.errorBody = response.errorBody()!!
            try {
                holder.error = Gson().fromJson(holder.errorBody.charStream(), ErrorResponse::class.java)
                // When the message parses, it is passed to the handler with the status code. A
                // parse failure drops to the catch, which passes only the status code.
                ErrorCodeHandler(response.code(), activity).handelErrorCode(holder.error.msg)
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            // The URL and status code are tracked only for non-2xx responses. Network failures in
            // onFailure are not tracked.
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
        AppUtils.dismissDialog()
    }
}
