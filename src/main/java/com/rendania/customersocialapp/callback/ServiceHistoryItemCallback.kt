/*
 * Routes a ServiceHistoryDescriptionResponse. A successful body is posted on the event bus. An
 * error body is saved on ServiceBookingApiCalls, parsed as ErrorResponse and turned into a user
 * message by ErrorCodeHandler. Analytics then records every response, successful or not, before
 * the dialog is dismissed.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.service_history.ServiceHistoryDescriptionResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ServiceHistoryItemCallback(private val apiCalls: ServiceBookingApiCalls, private val mActivity: Activity) :
    Callback<ServiceHistoryDescriptionResponse> {

    override fun onFailure(call: Call<ServiceHistoryDescriptionResponse>, t: Throwable) {
        // Any throwable other than IOException closes the dialog silently.
        if (t is IOException) {
            showToast(mActivity, mActivity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<ServiceHistoryDescriptionResponse>, response: Response<ServiceHistoryDescriptionResponse>) {
        if (response.isSuccessful) {
            // A successful response with no body throws here, before tracking or dismissal run.
            EventBusHolder.optBus().post(response.body()!!)
        } else {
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
        }
        // Sits outside the if, so a 200 is tracked as well as errors, each as the request URL plus
        // the code as a string.
        AnalyticsEvents.trackAPI(
            "${call.request().url()}",
            "${response.code()}"
        )
        AppUtils.dismissDialog()
    }
}
