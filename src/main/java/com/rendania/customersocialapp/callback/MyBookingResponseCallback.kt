/*
 * Handles a MessageResponse reply for a booking request made through BookingApiCalls. A successful
 * message is posted on the event bus. A failed status leaves its raw error body and parsed
 * ErrorResponse on BookingApiCalls, feeds the message to ErrorCodeHandler, logs the URL and code,
 * and dismisses the dialog. A transport failure dismisses the dialog too, after an internet toast
 * when the cause is an IOException.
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

class MyBookingResponseCallback(private val bookingApiCalls: BookingApiCalls,
                                private val mActivity: Activity) : Callback<MessageResponse> {
    override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
        if (response.isSuccessful) {
            val bean = response.body()!!
            EventBusHolder.optBus().post(bean)

        } else {
            // Stored first so the raw body is on BookingApiCalls even if decoding it throws.
            bookingApiCalls.errorBody = response.errorBody()!!
            try {
                val gson = Gson()
                bookingApiCalls.error = gson.fromJson(bookingApiCalls.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode(bookingApiCalls.error.msg)
            } catch (e: Exception) {
                // The fallback keeps the status-code handling when the server message cannot be
                // parsed.
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode()
            }

            // A 503 reply, for example, is logged as the request URL plus "503".
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
            AppUtils.dismissDialog()
        }
    }

    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
        // Only I/O failures such as no connectivity get the toast.
        if (t is IOException) {
            showToast(mActivity, mActivity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }
}
