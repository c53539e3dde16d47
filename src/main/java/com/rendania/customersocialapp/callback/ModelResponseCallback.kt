/*
 * Delivers the result of a LoginResponse request. A successful body is posted to the bus from
 * EventBusHolder.optBus(). An error response is parsed into ErrorResponse and stored, with the raw
 * error body, on the LoginApiCaller, so both remain there after the callback returns. The status
 * code and the parsed msg go to ErrorCodeHandler, and the URL and code go to AnalyticsEvents.
 * Every path, including network failure, ends with AppUtils.dismissDialog.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.auth.LoginResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ModelResponseCallback(private val apiCaller: LoginApiCaller, private val activity: Activity) : Callback<LoginResponse> {
    override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
        if (t is IOException) {
            activity.showToast(activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
        if (response.isSuccessful) {
            EventBusHolder.optBus().post(response.body()!!)
        } else {
            apiCaller.errorBody = response.errorBody()!!
            try {
                // If the JSON cannot be parsed, or the first handler call throws, the catch calls
                // handelErrorCode with the status code alone.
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
