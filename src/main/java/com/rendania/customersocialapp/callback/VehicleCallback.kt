/*
 * Handles a MessageResponse reply to a vehicle request. On success the body is posted on the event
 * bus. On an error reply the body is saved on the VehicleRepository, parsed into an ErrorResponse
 * and passed with its status code to ErrorCodeHandler and to analytics. Nothing is logged here.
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

class VehicleCallback(private val vehicleService: VehicleRepository,
                      private val activity: Activity) : Callback<MessageResponse> {

    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
        // Only an IOException shows the internet message; every failure still dismisses the
        // dialog.
        if (t is IOException) {
            showToast(activity, activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
        if (response.isSuccessful) {
            val otpResponse = response.body()!!
            EventBusHolder.optBus().post(otpResponse)
        } else {
            vehicleService.errorBody = response.errorBody()!!
            try {
                // Consumes the stored errorBody; malformed JSON throws and the catch below reports
                // by status code only.
                vehicleService.error = Gson().fromJson(vehicleService.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(vehicleService.error.msg)
            } catch (exception: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
            // In onResponse, only this error branch dismisses the dialog; the success branch posts
            // the body and leaves the dialog as it is.
            AppUtils.dismissDialog()
        }
    }

}
