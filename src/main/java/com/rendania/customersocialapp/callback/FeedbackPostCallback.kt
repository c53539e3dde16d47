/*
 * Handles the MessageResponse of the addFeedbackPostService call. A 2xx body is posted to the
 * event bus and logged. An error body is parsed into ErrorResponse on the service, shown through
 * ErrorCodeHandler and logged. IOException failures get a toast and a log line. Each callback
 * calls dismissDialog first, so it runs even if later steps throw.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class FeedbackPostCallback(
    private val service: FeedbackService,
    private val activity: Activity
) : Callback<MessageResponse> {

    /**
     * Other throwables skip the toast and log, leaving dismissDialog as their only effect.
     */
    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
        AppUtils.dismissDialog()
        if (t is IOException) {
            showToast(activity,activity.getString(R.string.internet_issue))
            LogUtils.printAPILog("FeedbackService", "addFeedbackPostService", "Failure: $t")
        }
    }

    override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
        AppUtils.dismissDialog()
        if (response.isSuccessful) {
            val updateResponse = response.body()!!
            EventBusHolder.optBus().post(updateResponse)
            AppUtils.dismissDialog()
            // Gson re-serialises the body just for the log message.
            LogUtils.printAPILog("FeedbackService", "addFeedbackPostService", "Response - Success: ${Gson().toJson(updateResponse)}")
        } else {
            // response.errorBody() is non-null for non-2xx responses, and its stream can be read
            // only once, by the parse below.
            service.errorBody = response.errorBody()!!
            try {
                service.error =
                    Gson().fromJson(
                        service.errorBody.charStream(),
                        ErrorResponse::class.java
                    )

                ErrorCodeHandler(
                    response.code(),
                    activity
                ).handelErrorCode(service.error.msg)
                // Runs only if parsing and handelErrorCode both succeed; the catch branch writes
                // no log.
                LogUtils.printAPILog("FeedbackService", "addFeedbackPostService", "Response - Error: ${Gson().toJson(service.error)}")
            }
            catch (e : java.lang.Exception){
                ErrorCodeHandler(
                    response.code(),
                    activity
                ).handelErrorCode()
            }
            // Every non-2xx code is tracked, e.g. "500", together with the full request URL.
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())

        }
    }
}
