/*
 * Turns a successful list response for one city into a ServiceCentreStatusResponse tagged with
 * that city, then posts it on the bus from EventBusHolder.optBus(). The city comes from the
 * constructor because the body itself is only a list, so one instance matches one city's request.
 * Error responses are parsed into ErrorResponse and stored with the raw body on the
 * ServiceBookingApiCalls instance. They are then handed to ErrorCodeHandler and tracked with
 * AnalyticsEvents before the dialog is dismissed.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.service_history.ServiceCentreStatusResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ServiceHistoryCityCallback(private val apiCalls: ServiceBookingApiCalls, private val city: String, private val activity: Activity) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        if (t is IOException) {
            activity.showToast(activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            // The body must be a non-null List; otherwise a NullPointerException or
            // ClassCastException is thrown here.
            val responseModel = ServiceCentreStatusResponse(response.body()!! as List<*>)
            responseModel.city = city
            EventBusHolder.optBus().post(responseModel)
        } else {
            apiCalls.errorBody = response.errorBody()!!
            try {
                // On a parse failure, the catch still runs the code-only handler, and tracking and
                // dismissal below still happen.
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
