/*
 * Handles the result of a Retrofit call that returns an InfoUpdatesResponse. A success posts the
 * body on the event bus. An error stores the raw and parsed error on the AppUpdateCaller, then
 * calls ErrorCodeHandler with the server message or, if parsing fails, with the code alone.
 * Analytics tracking runs for every response, and the progress dialog is dismissed on every
 * outcome.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.f.InfoUpdatesResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailsStatusCallback(private val caller: AppUpdateCaller, private val activity: Activity) :
    Callback<InfoUpdatesResponse> {

    override fun onFailure(call: Call<InfoUpdatesResponse>, t: Throwable) {

        // Only network-level IOExceptions show the connectivity toast; other failures just close
        // the dialog.
        if (t is IOException)
showToast(
                    activity,
                    activity.getString(R.string.internet_issue)
            )
        AppUtils.dismissDialog()

    }

    override fun onResponse(call: Call<InfoUpdatesResponse>, response: Response<InfoUpdatesResponse>) {
        if (response.isSuccessful) {
            val repos = response.body()!!
            EventBusHolder.optBus().post(repos)
        } else {
            // The raw body is stored on the caller before parsing. OkHttp's response body can be
            // read only once, so the Gson parse below is its single consumer.
            caller.errorBody = response.errorBody()!!
            try {
                caller.error = Gson().fromJson(caller.errorBody!!.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(),activity).handelErrorCode(caller.error!!.msg)
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(),activity).handelErrorCode()
            }

            AnalyticsEvents.trackAPI(
                    call.request().url().toString(),
                    response.code().toString()
            )
        }
        // Runs for every response, success included, so an error response is recorded both here
        // and in the branch above.
        AnalyticsEvents.trackAPI(
                call.request().url().toString(),
                response.code().toString()
        )
        AppUtils.dismissDialog()
    }

}
