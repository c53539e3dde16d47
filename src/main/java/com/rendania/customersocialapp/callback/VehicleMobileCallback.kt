/*
 * Handles a VehicleMobileResponse reply. A successful body is posted on the event bus for
 * subscribers. An error body is kept on the VehicleRepository, parsed into an ErrorResponse and
 * turned into a message by ErrorCodeHandler from the status code, then tracked in analytics. Every
 * path through both methods dismisses the progress dialog, and nothing is logged.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.vehicle_reg.VehicleMobileResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class VehicleMobileCallback(private val vehicleService: VehicleRepository,
                                  private val activity: Activity) : Callback<VehicleMobileResponse> {

    override fun onFailure(call: Call<VehicleMobileResponse>, t: Throwable) {
        // A non-IOException failure shows nothing and only dismisses the dialog.
        if (t is IOException) {
            showToast(activity, activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<VehicleMobileResponse>, response: Response<VehicleMobileResponse>) {
        if (response.isSuccessful) {
            val otpResponse = response.body()!!
            EventBusHolder.optBus().post(otpResponse)
        } else {
            vehicleService.errorBody = response.errorBody()!!
            try {
                // Reading charStream consumes the saved body; if it is not ErrorResponse JSON, the
                // exception sends control to the code-only handler in the catch.
                vehicleService.error = Gson().fromJson(vehicleService.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(vehicleService.error.msg)
            } catch (exception: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
        // Outside the if, so the dialog closes after a success as well as after an error reply.
        AppUtils.dismissDialog()
    }
}
