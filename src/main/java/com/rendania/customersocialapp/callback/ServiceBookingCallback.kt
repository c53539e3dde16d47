/*
 * Processes the response to a request that returns ServiceBookingCityResponse. On success the body
 * goes to the bus from EventBusHolder.optBus(). On an HTTP error the raw error body and the
 * ErrorResponse parsed from it are written to the ServiceBookingApiCalls instance.
 * ErrorCodeHandler then receives the status code and parsed msg, and AnalyticsEvents records the
 * request URL with the code. Network failures produce a toast only for IOException.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceBookingCityResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ServiceBookingCallback(private val apiCalls: ServiceBookingApiCalls, private val activity: Activity) : Callback<ServiceBookingCityResponse> {
    override fun onFailure(call: Call<ServiceBookingCityResponse>, t: Throwable) {
        // Any failure dismisses the dialog, but only an IOException shows the connectivity
        // message.
        if (t is IOException) {
            activity.showToast(activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<ServiceBookingCityResponse>, response: Response<ServiceBookingCityResponse>) {
        if (response.isSuccessful) {
            EventBusHolder.optBus().post(response.body()!!)
        } else {
            apiCalls.errorBody = response.errorBody()!!
            try {
                // A body that is not ErrorResponse JSON throws inside the try, so the fallback
                // passes only the status code; an HTML error page on a 500 is one example.
                apiCalls.error = Gson().fromJson(apiCalls.errorBody!!.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(apiCalls.error?.msg)
            } catch (ex: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }

            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
            AppUtils.dismissDialog()
        }
    }
}
