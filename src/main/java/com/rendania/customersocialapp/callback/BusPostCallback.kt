/*
 * Handles the response to a reminder update. A successful UpdateReminderResponse is posted
 * unchanged on the event bus for subscribers. A non-2xx status is decoded into an ErrorResponse
 * kept on the holder, shown through ErrorCodeHandler and tracked by URL and code. The progress
 * dialog is dismissed in onFailure and in the error branch of onResponse.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.reminder.UpdateReminderResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BusPostCallback(private val holder: ReminderApiCalls, private val activity: Activity) : Callback<UpdateReminderResponse> {
    override fun onFailure(call: Call<UpdateReminderResponse>, t: Throwable) {
        // Toasts only for IOException, which covers connectivity loss and timeouts. Other
        // throwables pass silently apart from the dialog dismissal.
        if (t is IOException) {
            showToast(activity, activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<UpdateReminderResponse>, response: Response<UpdateReminderResponse>) {

        if (response.isSuccessful) {
            // The body itself is the bus event, so subscribers must listen for
            // UpdateReminderResponse.
            EventBusHolder.optBus().post(response.body()!!)
        } else {
            holder.errorBody = response.errorBody()!!
            try {
                // The holder's error is overwritten only when parsing succeeds. After an
                // unparseable body it keeps whatever value it had before.
                holder.error = Gson().fromJson(holder.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(holder.error.msg)
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
            // In this file, the dismissal sits inside the error branch, after the analytics call.
            AppUtils.dismissDialog()
        }
    }
}
