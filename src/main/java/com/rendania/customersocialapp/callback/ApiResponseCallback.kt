/*
 * Handles the asynchronous result of a request that returns a MessageResponse. A successful body
 * is posted to the bus from EventBusHolder.optBus(). An error response has its raw body and parsed
 * ErrorResponse stored on the ServiceBookingApiCalls instance, its status code handed to
 * ErrorCodeHandler, and its URL and code recorded by AnalyticsEvents. The dialog is then
 * dismissed.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ApiResponseCallback(private val apiCalls: ServiceBookingApiCalls, private val activity: Activity) : Callback<MessageResponse> {


    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
        // Other throwables, such as conversion errors, skip the toast but still dismiss the
        // dialog.
        if (t is IOException) {
            activity.showToast(activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
        if (response.isSuccessful)
            // A successful response is expected to carry a body; a null body throws here.
            EventBusHolder.optBus().post(response.body()!!)
        else {
            apiCalls.errorBody = response.errorBody()!!
            try {
                // If the error body is not ErrorResponse JSON, or the first handler call throws,
                // the catch calls handelErrorCode with only the status code.
                apiCalls.error = Gson().fromJson(apiCalls.errorBody!!.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(apiCalls.error?.msg)

            } catch (ex: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
            AppUtils.dismissDialog()
        }
    }
}
