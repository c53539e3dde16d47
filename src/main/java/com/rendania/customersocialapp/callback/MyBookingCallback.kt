/*
 * Handles a call whose reply is a CancelMessageResponse. A successful body is posted on the event
 * bus for its subscribers. An error response is saved on BookingApiCalls, parsed into
 * ErrorResponse and shown through ErrorCodeHandler. Every response and every failure ends by
 * dismissing the progress dialog.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.my_booking.CancelMessageResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class MyBookingCallback(private val apiCalls: BookingApiCalls, private val mActivity: Activity) :
    Callback<CancelMessageResponse> {

    override fun onFailure(call: Call<CancelMessageResponse>, t: Throwable) {
        if (t is IOException) {
            showToast(mActivity, mActivity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<CancelMessageResponse>, response: Response<CancelMessageResponse>) {
        if (response.isSuccessful) {
            EventBusHolder.optBus().post(response.body()!!)
        } else {
            // errorBody is kept on apiCalls, so after an error that object holds the raw body and
            // the parsed error of the latest failed call.
            apiCalls.errorBody = response.errorBody()!!
            try {
                apiCalls.error =
                    Gson().fromJson(
                        apiCalls.errorBody.charStream(),
                        ErrorResponse::class.java
                    )
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode(apiCalls.error.msg)
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode()
            }
            // Logged only for error responses; a 404, for example, is recorded as the request URL
            // with the code "404".
            AnalyticsEvents.trackAPI(
                "${call.request().url()}",
                "${response.code()}"
            )
        }
        AppUtils.dismissDialog()
    }
}
