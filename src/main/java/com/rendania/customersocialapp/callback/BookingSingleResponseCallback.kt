/*
 * Completes a Retrofit call that yields one MessageResponse. A 2xx body is handed to event bus
 * subscribers unchanged. Any other status is decoded from the error stream into ErrorResponse,
 * saved on the shared ServiceBookingApiCalls object and passed with its message to
 * ErrorCodeHandler, then tracked and followed by a dialog dismissal. A call that never got a
 * response closes the dialog as well, after a toast if the cause was an I/O error.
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

class BookingSingleResponseCallback(private val serviceBookingApiCalls: ServiceBookingApiCalls,
                                    private val mActivity: Activity) : Callback<MessageResponse> {
    override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
        if (response.isSuccessful) {
            val bean = response.body()!!
            EventBusHolder.optBus().post(bean)

        } else {
            // The error body is assigned before parsing, so the raw stream is kept on
            // ServiceBookingApiCalls even when the Gson step below throws.
            serviceBookingApiCalls.errorBody = response.errorBody()!!
            try {
                val gson = Gson()
                serviceBookingApiCalls.error = gson.fromJson(serviceBookingApiCalls.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode(serviceBookingApiCalls.error.msg)
            } catch (e: Exception) {
                // Reached when the error stream is not valid ErrorResponse JSON or reading it
                // fails, so the code alone decides what the user sees.
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode()
            }

            // Analytics records only failed replies, keyed by URL and numeric status such as
            // "500".
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
            AppUtils.dismissDialog()
        }
    }

    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
        if (t is IOException) {
            showToast(mActivity, mActivity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }
}
