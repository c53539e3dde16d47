/*
 * Handles the breakdown-types request. A successful body is posted on the event bus as a
 * BreakdownTypesResponse. An error body is parsed into the repository's shared errorBody and error
 * fields, shown through ErrorCodeHandler and reported to analytics with the URL and status code.
 * The progress dialog is dismissed after every outcome.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.j.BreakdownTypesResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class BreakdownTypesCallback(private val itemService: ServiceRepository,
                        private val activity: Activity) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // Only network I/O failures show the internet toast; any other throwable just closes the
        // dialog.
        if (t is IOException) {
            showToast(activity, activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            val jsonResponse = response.body()!!
            EventBusHolder.optBus().post(BreakdownTypesResponse(jsonResponse as List<String>))
        } else {
            itemService.errorBody = response.errorBody()!!
            try {
                itemService.error = Gson().fromJson(itemService.errorBody.charStream(), ErrorResponse::class.java)
                // Reading msg is inside the try, so a body that is not a valid ErrorResponse falls
                // back to the handler without a message.
                ErrorCodeHandler(response.code(), activity).handelErrorCode(itemService.error.msg)
            } catch (exception: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }

        AppUtils.dismissDialog()
    }
}
