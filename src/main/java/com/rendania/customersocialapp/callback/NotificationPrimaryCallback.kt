/*
 * Handles the result of the request for the full notification list. A successful
 * NotificationAllResponse is posted to the bus from EventBusHolder. An error response is parsed
 * into ErrorResponse on the shared NotificationApiCalls object, shown through ErrorCodeHandler and
 * reported to analytics with the request URL and status code. An IOException failure shows a
 * toast. The dialog is dismissed on every path.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.notification.NotificationAllResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class NotificationPrimaryCallback(val apiCalls: NotificationApiCalls,val activity: Activity) : Callback<NotificationAllResponse> {
    override fun onFailure(call: Call<NotificationAllResponse>, t: Throwable) {
        // Non-network throwables, such as a converter failure, show no toast.
        if (t is IOException) {
            val message = activity.getString(R.string.internet_issue)
            activity.showToast(message)
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<NotificationAllResponse>, response: Response<NotificationAllResponse>) {
        // The callback keeps no result itself, so screens get the body only through the bus.
        if (response.isSuccessful) {
            val responseBody = response.body()!!
            EventBusHolder.optBus().post(responseBody)
        }else{
            apiCalls.errorBody = response.errorBody()!!
            try {
                // If the body parses, the server's msg is shown; otherwise the catch shows the
                // generic text for the status code.
                apiCalls.error = Gson().fromJson(apiCalls.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(apiCalls.error.msg)
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            // Runs after the try/catch, so the failed URL and code are tracked whether or not
            // parsing succeeded; successful responses are not tracked.
            AnalyticsEvents.trackAPI(call.request().url().toString(),response.code().toString())
        }
        AppUtils.dismissDialog()
    }

}
