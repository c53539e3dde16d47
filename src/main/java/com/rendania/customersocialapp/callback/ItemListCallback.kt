/*
 * Receives an untyped list reply through ServiceCenterLocatorService and repackages it as a
 * StatesResponse event for bus subscribers. Errors follow the shared pattern: the raw body is kept
 * on the service, parsed into ErrorResponse and reported with the status code. After that, the
 * request URL and status are sent to analytics. onResponse dismisses the loading dialog only on
 * its error branch, while onFailure dismisses it for every throwable.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.region.StatesResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Callback for the item list call; wraps the list in a StatesResponse before posting it on the
 * event bus.
 */
class ItemListCallback(
    private val service: ServiceCenterLocatorService,
    private val activity: Activity
) : Callback<Any?> {

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        if (t is IOException) {
            activity.showToast(activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // The unchecked cast below checks only that the body is a List at runtime. Any other body
        // shape throws ClassCastException before anything is posted.
        if (response.isSuccessful) {
            // unchecked covariant cast; the element type is fixed by the response's constructor
            val itemListResponse = response.body()!! as List<Nothing>

            // Wrapping the list gives subscribers a concrete event type instead of a raw list.
            EventBusHolder.optBus().post(StatesResponse(itemListResponse))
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
            // Tracked only for HTTP errors, after the error is handled. It sends the full request
            // URL and the status code as a string, for example "404".
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
            AppUtils.dismissDialog()

        }
    }

}
