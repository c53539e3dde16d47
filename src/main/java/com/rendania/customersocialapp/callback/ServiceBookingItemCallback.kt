/*
 * Receives a ServiceTypeDescriptionResponse from Retrofit and routes it. On success the body goes
 * onto the event bus. An HTTP error is stored on ServiceBookingApiCalls, decoded into
 * ErrorResponse, passed with its status code to ErrorCodeHandler and tracked in analytics.
 * IOException failures add an internet toast before the dialog closes.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceTypeDescriptionResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ServiceBookingItemCallback(private val apiCalls: ServiceBookingApiCalls, private val mActivity: Activity) : Callback<ServiceTypeDescriptionResponse> {

    override fun onFailure(call: Call<ServiceTypeDescriptionResponse>, t: Throwable) {
        if (t is IOException) {
            showToast(mActivity, mActivity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<ServiceTypeDescriptionResponse>, response: Response<ServiceTypeDescriptionResponse>) {
        if (response.isSuccessful) {
            EventBusHolder.optBus().post(response.body()!!)
        } else {
            apiCalls.errorBody = response.errorBody()!!
            // Both the read and the parse sit inside the try, so a malformed or empty error body
            // still produces a handler call, just without a server message.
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
            AnalyticsEvents.trackAPI(
                "${call.request().url()}",
                "${response.code()}"
            )
            AppUtils.dismissDialog()
        }
        // Runs after either branch, so the dialog closes on success as well as after the error
        // branch's own dismissal.
        AppUtils.dismissDialog()
    }
}
