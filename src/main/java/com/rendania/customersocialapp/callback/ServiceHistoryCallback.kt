/*
 * Handles the reply to a service history request made through ServiceBookingApiCalls. The untyped
 * list body is wrapped in a ServiceHistoryResponseModel and posted on the opt bus. An error reply
 * is stored on the caller object, parsed into an ErrorResponse for ErrorCodeHandler, and reported
 * to analytics. The progress dialog is dismissed after every outcome.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.service_history.ServiceHistoryResponseModel
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ServiceHistoryCallback(private val apiCalls: ServiceBookingApiCalls, private val mActivity: Activity) :
    Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        if (t is IOException) {
            showToast(mActivity, mActivity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            // Wrapping the list gives subscribers a distinct event type to match on. The cast to
            // List<Nothing> is unchecked, so element types are not verified here, and a non-list
            // body throws.
            EventBusHolder.optBus()
                .post(ServiceHistoryResponseModel(response.body()!! as List<Nothing>))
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
            AnalyticsEvents.trackAPI(
                "${call.request().url()}",
                "${response.code()}"
            )
        }
        AppUtils.dismissDialog()
    }
}
