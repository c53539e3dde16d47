/*
 * Handles the result of a notification delete request. A successful DeleteNotificationResponse
 * goes to the bus from EventBusHolder, so whatever listens for that type can react. An error
 * stores the body and its parsed ErrorResponse on the shared NotificationApiCalls. It then shows
 * the message through ErrorCodeHandler and logs the URL and status code to AnalyticsEvents. A
 * network failure shows a toast, and the dialog is closed last in both methods.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.notification.DeleteNotificationResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class NotificationSecondaryCallback(val apiCalls: NotificationApiCalls,val activity: Activity) : Callback<DeleteNotificationResponse> {
    override fun onFailure(call: Call<DeleteNotificationResponse>, t: Throwable) {
        // Only IOException leads to the internet-issue toast.
        if (t is IOException) {
            val message = activity.getString(R.string.internet_issue)
            activity.showToast(message)
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<DeleteNotificationResponse>, response: Response<DeleteNotificationResponse>) {
        if (response.isSuccessful) {
            val responseBody = response.body()!!
            EventBusHolder.optBus().post(responseBody)
        }else {
            // The error body is stored on apiCalls, not in a local variable, so the last error
            // stays on that shared object after this method returns.
            apiCalls.errorBody = response.errorBody()!!
            try {
                apiCalls.error = Gson().fromJson(apiCalls.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(apiCalls.error.msg)
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            // A 404 here calls trackAPI with the request URL and the string "404".
            AnalyticsEvents.trackAPI(call.request().url().toString(),response.code().toString())
        }
        AppUtils.dismissDialog()
    }

}
