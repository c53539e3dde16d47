/*
 * Receives the service-centres list response from a Retrofit call and turns it into app events. A
 * successful body is posted on the shared event bus. An error response is stored on the
 * ServiceBookingApiCalls instance, parsed for a message, handed to ErrorCodeHandler and tracked
 * with its URL and status code. Network failures of type IOException show an internet toast.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceCentresListResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class BusItemCallback(private val apiCalls: ServiceBookingApiCalls, private val mActivity: Activity) :
    Callback<ServiceCentresListResponse> {

    /**
     * Only an IOException gets the internet toast; any other throwable just closes the dialog with
     * no message.
     */
    override fun onFailure(call: Call<ServiceCentresListResponse>, t: Throwable) {
        if (t is IOException) {
            showToast(mActivity, mActivity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<ServiceCentresListResponse>, response: Response<ServiceCentresListResponse>) {
        if (response.isSuccessful) {
            // Assumes a successful response has a body; a null body throws here. Unlike the error
            // branch, this path does not dismiss the progress dialog.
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
            AnalyticsEvents.trackAPI(
                "${call.request().url()}",
                "${response.code()}"
            )
            AppUtils.dismissDialog()
        }
    }
}
