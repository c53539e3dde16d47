/*
 * Delivers the vehicle details reply. A successful body goes to the event bus. An HTTP error is
 * saved on the VehicleRepository, parsed as ErrorResponse, passed with its status code to
 * ErrorCodeHandler and sent to analytics with the request URL. An IOException failure shows the
 * internet-issue toast.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.vehicle.VehicleDetailsResponse
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class VehicleDetailsCallback(private val service: VehicleRepository, private val activity: Activity) :
    Callback<VehicleDetailsResponse?> {

    override fun onResponse(
        call: Call<VehicleDetailsResponse?>,
        response: Response<VehicleDetailsResponse?>
    ) {
        if (response.isSuccessful) {
            // The non-null assertion means a 2xx reply with no body throws before anything is
            // posted.
            val vehicleDetailsResponse = response.body()!!
            EventBusHolder.optBus().post(vehicleDetailsResponse)
        } else {
            service.errorBody = response.errorBody()!!
            try {
                // The parsed ErrorResponse is stored on the repository before msg is read, so it
                // stays there even if the handler call throws and the catch runs.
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

    override fun onFailure(call: Call<VehicleDetailsResponse?>, t: Throwable) {
        // Only IOException, the type Retrofit uses for network problems, gets a message; the
        // dialog is closed for every failure.
        if (t is IOException) {
            activity.showToast(activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }
}
