/*
 * Handles a request typed as Any whose successful body is a list, for callers using
 * LoginApiCaller. The body is cast to List<*> and posted on the bus from EventBusHolder.optBus().
 * Error responses are parsed into ErrorResponse and stored, with the raw body, on the
 * LoginApiCaller, then reported to ErrorCodeHandler and AnalyticsEvents. AppUtils.dismissDialog
 * runs at the end of onResponse for both branches, and in onFailure.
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

class ListResponseCallback(private val apiCaller: LoginApiCaller, private val activity: Activity) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        if (t is IOException) {
            activity.showToast(activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            // A null body throws before the cast, and a body that is not a List fails with
            // ClassCastException.
            EventBusHolder.optBus().post(response.body()!! as List<*>)
        } else {
            apiCaller.errorBody = response.errorBody()!!
            try {
                apiCaller.error = Gson().fromJson(apiCaller.errorBody!!.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(apiCaller.error?.msg)
            } catch (ex: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
        AppUtils.dismissDialog()
    }

}
