/*
 * Receives the vehicle list reply for VehicleRepository and posts the VehicleModel on the opt bus.
 * An error reply is parsed into an ErrorResponse stored on the repository, passed to
 * ErrorCodeHandler with the status code, and reported to analytics. A failed call shows a
 * connectivity toast only when the throwable is an IOException.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.vehicle.VehicleModel
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class VehicleListCallback(private val service: VehicleRepository, private val activity: Activity) :
    Callback<VehicleModel?> {
    override fun onResponse(call: Call<VehicleModel?>, response: Response<VehicleModel?>) {
        if (response.isSuccessful) {
            // The dialog is dismissed before posting, so it is already closed when the event goes
            // out to subscribers.
            AppUtils.dismissDialog()
            EventBusHolder.optBus().post(response.body()!!)
        } else {
            service.errorBody = response.errorBody()!!
            // A malformed error body makes Gson throw, and the handler then runs without a
            // message.
            try {
                service.error = Gson().fromJson(
                    service.errorBody.charStream(),
                    ErrorResponse::class.java
                )
                ErrorCodeHandler(response.code(), activity).handelErrorCode(service.error.msg)
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(
                call.request().url().toString(),
                response.code().toString()
            )
            AppUtils.dismissDialog()
        }
    }

    override fun onFailure(call: Call<VehicleModel?>, t: Throwable) {
        if (t is IOException) activity.showToast(activity.getString(R.string.internet_issue))
        AppUtils.dismissDialog()
    }
}
