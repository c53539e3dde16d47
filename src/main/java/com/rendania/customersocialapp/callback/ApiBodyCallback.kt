/*
 * Takes the service-center lookup reply from Retrofit and turns it into bus events and feedback
 * for the user. A success hands the body to the shared event bus. An HTTP error stores the raw and
 * parsed error on the ServiceRepository, lets ErrorCodeHandler react, still posts an empty
 * ServiceCenterResponse and records the URL and status code in analytics. A network failure shows
 * a toast.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.api.api_body.breakdown.ServiceCenterResponse
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ApiBodyCallback(private val service: ServiceRepository, private val activity: Activity) :
    Callback<ServiceCenterResponse?> {
    override fun onResponse(
        call: Call<ServiceCenterResponse?>,
        response: Response<ServiceCenterResponse?>
    ) {
        // The progress dialog is closed first, before either branch, so it is already gone if a
        // later step throws.
        AppUtils.dismissDialog()
        // Built on every call but posted only on the error path, so listeners for this type still
        // get an event when the server refuses.
        val serviceCenterResponse = ServiceCenterResponse()
        if (response.isSuccessful) {
            EventBusHolder.optBus().post(response.body()!!)
        } else {
            service.errorBody = response.errorBody()!!
            try {
                service.error = Gson().fromJson(
                    service.errorBody.charStream(),
                    ErrorResponse::class.java
                )
                ErrorCodeHandler(response.code(), activity).handelErrorCode(service.error.msg)
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            EventBusHolder.optBus().post(serviceCenterResponse)
            AnalyticsEvents.trackAPI(
                call.request().url().toString(),
                response.code().toString()
            )
        }
    }

    override fun onFailure(call: Call<ServiceCenterResponse?>, t: Throwable) {
        if (t is IOException) activity.showToast(activity.getString(R.string.internet_issue))
        AppUtils.dismissDialog()
    }
}
