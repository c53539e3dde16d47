/*
 * Receives the concern-area list from FeedbackService's call and posts it to the event bus on
 * success. On an error code it parses the body into ErrorResponse on the service and routes it to
 * ErrorCodeHandler. Both outcomes, and network failures caused by IOException, are written to the
 * API log under "getConcernArea". dismissDialog is called before any branch runs.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.feedback.ConcernAreaResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ConcernAreaCallback (
    private val service: FeedbackService,
    private val activity: Activity
) : Callback<ArrayList<ConcernAreaResponse>> {

    /**
     * A throwable that is not an IOException gets neither a toast nor a log line; only
     * dismissDialog runs.
     */
    override fun onFailure(call: Call<ArrayList<ConcernAreaResponse>>, t: Throwable) {
        AppUtils.dismissDialog()
        if (t is IOException) {
            showToast(activity,activity.getString(R.string.internet_issue))
            LogUtils.printAPILog("FeedbackService", "getConcernArea", "Failure: $t")
        }
    }

    override fun onResponse(call: Call<ArrayList<ConcernAreaResponse>>, response: Response<ArrayList<ConcernAreaResponse>>) {
        AppUtils.dismissDialog()
        if (response.isSuccessful) {
            val updateResponse = response.body()!!
            EventBusHolder.optBus().post(updateResponse)
            AppUtils.dismissDialog()
            // The whole list is serialised back to JSON for the log, so the log line grows with
            // the number of concern areas.
            LogUtils.printAPILog("FeedbackService", "getConcernArea", "Response - Success: ${Gson().toJson(updateResponse)}")
        } else {
            // OkHttp's ResponseBody can be read only once, so the charStream parse below consumes
            // the stored errorBody.
            service.errorBody = response.errorBody()!!
            try {
                service.error =
                    Gson().fromJson(
                        service.errorBody.charStream(),
                        ErrorResponse::class.java
                    )

                // The error is logged only after handelErrorCode returns. The catch path, taken
                // for unparsable JSON, logs nothing.
                ErrorCodeHandler(
                    response.code(),
                    activity
                ).handelErrorCode(service.error.msg)
                LogUtils.printAPILog("FeedbackService", "getConcernArea", "Response - Error: ${Gson().toJson(service.error)}")
            }
            catch (e : java.lang.Exception){
                ErrorCodeHandler(
                    response.code(),
                    activity
                ).handelErrorCode()
            }
            // Runs for every non-2xx code, whether or not parsing succeeded.
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())

        }
    }
}
