/*
 * Receives a Retrofit MessageResponse reply and routes it one of two ways. A successful message
 * object is posted on the event bus. An error reply has its body parsed into ErrorResponse and
 * stored on ServiceBookingApiCalls, is shown through ErrorCodeHandler, and is logged to analytics
 * with the request URL. A transport failure shows a connectivity toast only for IOException, and
 * both failure paths close the progress dialog through AppUtils.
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

class BookingResponseCallback(private val serviceBookingApiCalls: ServiceBookingApiCalls,
                              private val mActivity: Activity) : Callback<MessageResponse> {
    override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
        if (response.isSuccessful) {
            val bean = response.body()!!
            EventBusHolder.optBus().post(bean)

        } else {
            serviceBookingApiCalls.errorBody = response.errorBody()!!
            // Parsing and message handling share one try block, so a parse failure falls back to
            // the message-less handelErrorCode call with the same status code.
            try {
                val gson = Gson()
                serviceBookingApiCalls.error = gson.fromJson(serviceBookingApiCalls.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode(serviceBookingApiCalls.error.msg)
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode()
            }

            // The status is logged as text; for example, a 404 reply gives trackAPI the full
            // request URL and "404".
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
            AppUtils.dismissDialog()
        }
    }

    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
        // Only an IOException, such as a dropped connection or a timeout, triggers the internet
        // toast; any other throwable just closes the dialog.
        if (t is IOException) {
            showToast(mActivity, mActivity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }
}
