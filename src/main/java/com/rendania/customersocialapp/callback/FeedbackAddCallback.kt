/*
 * Handles the response to adding feedback. A successful MessageResponse is posted on the event
 * bus. An error status is parsed into an ErrorResponse on the holder and passed to
 * ErrorCodeHandler. Transport failures give a connectivity toast. Unlike the other callbacks in
 * the callback package, this one dismisses the dialog before any other work in both methods. It
 * also writes API logs under fixed "FeedbackService"/"doGenericAdd" tags.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedbackAddCallback(private val holder: FeedbackService, private val activity: Activity) : Callback<MessageResponse> {
    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
        // Dismissing first closes the dialog even if the toast or logging below throws.
        AppUtils.dismissDialog()
        if (t is IOException) {
            showToast(activity, activity.getString(R.string.internet_issue))
            // The failure is logged only for IOException. Other throwables leave no log here.
            LogUtils.printAPILog("FeedbackService", "doGenericAdd", "Failure: $t")
        }
    }

    override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
        AppUtils.dismissDialog()
        if (response.isSuccessful) {
            val messageResponse = response.body()!!
            // The body is posted before it is logged, so subscribers are not held up by the Gson
            // serialization in the log line.
            EventBusHolder.optBus().post(messageResponse)
            LogUtils.printAPILog("FeedbackService", "doGenericAdd", "Response - Success: ${Gson().toJson(messageResponse)}")
        } else {
            holder.errorBody = response.errorBody()!!
            try {
                holder.error = Gson().fromJson(holder.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(holder.error.msg)
                // The error is logged only after a successful parse. The catch path calls the
                // handler without writing any log.
                LogUtils.printAPILog("FeedbackService", "doGenericAdd", "Response - Error: ${Gson().toJson(holder.error)}")
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            // The status code is tracked for every non-2xx response, whether or not the body
            // parsed.
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
    }
}
