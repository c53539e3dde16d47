/*
 * Handles the result of an asynchronous Retrofit call that returns an AppUpdateResponse. A
 * successful body is posted on the event bus, where any subscriber for that type picks it up. An
 * error response is parsed into an ErrorResponse, stored on the caller, handed to ErrorCodeHandler
 * and tracked in analytics. Every path ends by dismissing the progress dialog held by AppUtils.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.f.AppUpdateResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailsCallback(private val caller: AppUpdateCaller, private val activity: Activity) :
    Callback<AppUpdateResponse> {

    override fun onFailure(call: Call<AppUpdateResponse>, t: Throwable) {

        // Only an IOException, which is a network-level failure, shows the connectivity toast; any
        // other throwable just closes the dialog.
        if (t is IOException)
            showToast(activity, activity.getString(R.string.internet_issue))
        AppUtils.dismissDialog()

    }

    override fun onResponse(call: Call<AppUpdateResponse>, response: Response<AppUpdateResponse>) {
        if (response.isSuccessful) {
            val repos = response.body()!!
            EventBusHolder.optBus().post(repos)
        } else {
            caller.errorBody = response.errorBody()!!
            try {
                // If the body is not valid ErrorResponse JSON or parses to null, the throw lands
                // in the catch, and the handler runs with the status code alone.
                caller.error = Gson().fromJson(caller.errorBody!!.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(caller.error!!.msg)
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }

            AnalyticsEvents.trackAPI(
                    call.request().url().toString(),
                    response.code().toString()
            )
        }
        AppUtils.dismissDialog()
    }

}
