/*
 * Error replies to these OTP requests are kept on the repository's errorBody and error fields.
 * Their message drives ErrorCodeHandler, and the request URL and status code are sent to
 * analytics. Connection failures surface as a toast, and the progress dialog is dismissed whatever
 * the outcome.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.OtpResponse
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Retrofit callback for OTP requests made through VehicleRepository; success posts the OtpResponse on
 * the opt bus.
 */
class VehicleOtpCallback(private val vehicleService: VehicleRepository,
                  private val activity: Activity) : Callback<OtpResponse> {

    override fun onFailure(call: Call<OtpResponse>, t: Throwable) {
        // IOException covers failures such as lost connectivity; other throwables close the dialog
        // without a message.
        if (t is IOException) {
            showToast(activity, activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<OtpResponse>, response: Response<OtpResponse>) {
        if (response.isSuccessful) {
            val otpResponse = response.body()!!
            EventBusHolder.optBus().post(otpResponse)
        } else {
            vehicleService.errorBody = response.errorBody()!!
            // The parsed ErrorResponse stays on the repository. If Gson throws on a malformed
            // body, the handler is called without a message, still keyed on the status code.
            try {
                vehicleService.error = Gson().fromJson(vehicleService.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(vehicleService.error.msg)
            } catch (exception: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
            AppUtils.dismissDialog()
        }

        AppUtils.dismissDialog()
    }
}
