/*
 * Handles the checkByChassis result from FeedbackService in three ways. A 2xx body is posted to
 * the event bus and logged. A 412 is turned into a CheckByChassisFailResponse event carrying the
 * server's error_code and msg. Every other error code goes through ErrorCodeHandler. The 412 and
 * generic error paths both parse the error body into ErrorResponse stored on the service. Only the
 * generic path reports the code to analytics.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.feedback.CheckByChassisFailResponse
import com.rendania.customersocialapp.model.responses.feedback.CheckByChassisResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class FeedbackChassisCallback(
    private val service: FeedbackService,
    private val activity: Activity
) : Callback<CheckByChassisResponse> {

    /**
     * Logs and shows a toast only for an IOException; other throwables are ignored here.
     */
    override fun onFailure(call: Call<CheckByChassisResponse>, t: Throwable) {
        if (t is IOException) {
            showToast(activity,activity.getString(R.string.internet_issue))
            LogUtils.printAPILog("FeedbackService", "checkByChassis", "Failure: $t")
        }
    }

    override fun onResponse(call: Call<CheckByChassisResponse>, response: Response<CheckByChassisResponse>) {
        if (response.isSuccessful) {
            val chassisResponse = response.body()!!
            EventBusHolder.optBus().post(chassisResponse)
            LogUtils.printAPILog("FeedbackService", "checkByChassis", "Response - Success: ${Gson().toJson(chassisResponse)}")
        } else if (response.code() == 412) {
            // A 412 is passed to subscribers as a failure event instead of the generic error handling
            service.errorBody = response.errorBody()!!
            // If the 412 body cannot be parsed, no fail event is posted; handelErrorCode(412) runs
            // instead.
            try {
                service.error =
                    Gson().fromJson(
                        service.errorBody.charStream(),
                        ErrorResponse::class.java
                    )
                // For example, a body with error_code E1 and msg "Not found" yields
                // CheckByChassisFailResponse("E1", "Not found").
                val failResponse = CheckByChassisFailResponse(service.error.error_code, service.error.msg)
                LogUtils.printAPILog("FeedbackService", "checkByChassis", "Response - Error: ${Gson().toJson(service.error)}")
                // Posted after logging, so the log entry exists before subscribers react.
                EventBusHolder.optBus().post(failResponse)
            }
            catch (e : java.lang.Exception){
                ErrorCodeHandler(
                    response.code(),
                    activity
                ).handelErrorCode()
            }

        } else {
            // The response's errorBody is consumed by the parse below, so later reads of
            // service.errorBody find the stream already read.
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
                LogUtils.printAPILog("FeedbackService", "checkByChassis", "Response - Error: ${Gson().toJson(service.error)}")
            }
            catch (e : java.lang.Exception){
                ErrorCodeHandler(
                    response.code(),
                    activity
                ).handelErrorCode()
            }
            // A 412 never reaches this call, so only non-2xx codes other than 412 are tracked.
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())

        }
    }
}
