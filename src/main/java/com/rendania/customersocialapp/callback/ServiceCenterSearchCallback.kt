/*
 * Receives the reply to a service center search made through ServiceCenterLocatorService. Its body
 * is left untyped as Any? so it can be posted on the opt bus as a raw list. An error reply is
 * stored on the service, parsed into an ErrorResponse for ErrorCodeHandler, and reported to
 * analytics with its URL and status code.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ServiceCenterSearchCallback(
    private val service: ServiceCenterLocatorService,
    private val activity: Activity
) : Callback<Any?> {

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        if (t is IOException) {
            // Only an IOException shows the connectivity toast; every failure closes the dialog.
            activity.showToast(activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) {
            // The body is cast to List<*>, so a body of any other shape throws ClassCastException
            // here; subscribers receive a plain list with no wrapper type.
            val activityListResponse = response.body()!! as List<*>

            EventBusHolder.optBus().post(activityListResponse)
        } else {
            service.errorBody = response.errorBody()!!
            try {
                service.error =
                        Gson().fromJson(service.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(
                    response.code(),
                    activity
                ).handelErrorCode(service.error.msg)

            } catch (e: Exception) {
                ErrorCodeHandler(
                    response.code(),
                    activity
                ).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
            AppUtils.dismissDialog()

        }
    }

}
