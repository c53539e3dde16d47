/*
 * Handles the result of a single-notification detail request, in the same order as the other
 * notification callbacks. A successful NotificationDetailResponse is posted to the bus. An error
 * status writes the body and its parsed ErrorResponse onto NotificationApiCalls, shows it through
 * ErrorCodeHandler and tracks the URL and code. An IOException shows a toast.
 * AppUtils.dismissDialog ends both onFailure and onResponse.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.notification.NotificationDetailResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class NotificationTertiaryCallback(val apiCalls: NotificationApiCalls,val activity: Activity) : Callback<NotificationDetailResponse> {


    override fun onFailure(call: Call<NotificationDetailResponse>, t: Throwable) {
        // Any other throwable type closes the dialog without telling the user anything.
        if (t is IOException) {
            val message = activity.getString(R.string.internet_issue)
            activity.showToast(message)
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<NotificationDetailResponse>, response: Response<NotificationDetailResponse>) {
        if (response.isSuccessful) {
            val responseBody = response.body()!!
            EventBusHolder.optBus().post(responseBody)
        }else{
            // The stored errorBody is read once by charStream below, and the parsed object is kept
            // in apiCalls.error.
            apiCalls.errorBody = response.errorBody()!!
            try {
                // When Gson cannot map the body, handelErrorCode gets only the code; the exception
                // is swallowed.
                apiCalls.error = Gson().fromJson(apiCalls.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(apiCalls.error.msg)
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            // Analytics sees only failed HTTP responses; onFailure never reaches trackAPI.
            AnalyticsEvents.trackAPI(call.request().url().toString(),response.code().toString())
        }
        AppUtils.dismissDialog()
    }
}
