/*
 * Handles the dashboard timeline reply. A success is posted on the event bus and logged as JSON.
 * An HTTP error is logged, stored and parsed onto the DashboardService, passed to ErrorCodeHandler
 * and tracked in analytics. A transport failure shows a toast only when it is an IOException. The
 * loading dialog is dismissed at the end of both callbacks, whatever the outcome.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.timeline.TimelineResponse
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class DashboardTimelineCallback(private val service: DashboardService, private val activity: Activity) :
    Callback<TimelineResponse?> {

    override fun onResponse(call: Call<TimelineResponse?>, response: Response<TimelineResponse?>) {
        if (response.isSuccessful) {
            // A successful reply is expected to carry a body; a null one throws
            // NullPointerException here, before the event is posted.
            val timelineResponse = response.body()!!
            EventBusHolder.optBus().post(timelineResponse)
            LogUtils.printAPILog(
                TAG,
                "getDashboardTimeline - response - success ",
                Gson().toJson(timelineResponse)
            )
        } else {
            service.errorBody = response.errorBody()!!
            // Logging sits inside the try, so a throw while logging, reading the stream or reading
            // msg falls back to the handler that takes only the code.
            try {
                LogUtils.printAPILog(
                    TAG,
                    "getDashboardTimeline - response - error ",
                    Gson().toJson(service.errorBody)
                )
                service.error = Gson().fromJson(
                    service.errorBody.charStream(),
                    ErrorResponse::class.java
                )
                ErrorCodeHandler(response.code(), activity).handelErrorCode(service.error.msg)
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            // Only HTTP errors are tracked, with the status code as text; for example, 500 is sent
            // as "500".
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
        AppUtils.dismissDialog()
    }

    override fun onFailure(call: Call<TimelineResponse?>, t: Throwable) {
        if (t is IOException) {
            LogUtils.printAPILog(TAG, "getDashboardTimeline - response - failure ", t.toString())
            activity.showToast(activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    companion object {
        private const val TAG = "DashboardService"
    }
}
