/*
 * Routes the result of a Retrofit call that returns a MessageResponse. A successful body is posted
 * on the shared event bus. A non-2xx status is parsed into an ErrorResponse, stored on the holder
 * and passed to ErrorCodeHandler. A transport failure shows a toast. Both onFailure and onResponse
 * end by dismissing the progress dialog through AppUtils, so a dialog shown before the call is
 * closed whatever the outcome.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivityBusCallback(private val holder: ResetUserIdCaller, private val activity: Activity) : Callback<MessageResponse> {
    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
        // Only an IOException, such as no connectivity or a socket timeout, gets the internet
        // toast. Any other throwable just closes the dialog.
        if (t is IOException) {
            showToast(activity, activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
        if (response.isSuccessful) {
            EventBusHolder.optBus().post(response.body()!!)
        } else {
            // Retrofit gives every non-2xx response a non-null errorBody, so the !! holds on this
            // branch. Storing it on the holder keeps it, with the parsed error, reachable after
            // this callback returns.
            holder.errorBody = response.errorBody()!!
            try {
                // If the body is not JSON that Gson can map to ErrorResponse, Gson throws and the
                // catch calls the handler's overload without a message. The status code is then
                // still handled.
                holder.error = Gson().fromJson(holder.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(holder.error.msg)
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            // Only failed HTTP responses reach analytics, keyed by request URL and the status as
            // text. For example, a 401 is sent as "401".
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
        AppUtils.dismissDialog()
    }
}
