/*
 * Handles the dashboard tips reply the same way as the timeline callback, sharing the
 * DashboardService error fields and the log tag. A success posts the DashboardTipsResponse on the
 * bus and logs it. An HTTP error keeps the raw body and the parsed ErrorResponse on the service,
 * hands the code and message to ErrorCodeHandler and reports the URL and code to analytics.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.dashboard.tips.DashboardTipsResponse
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class DashboardTipsCallback(private val service: DashboardService, private val activity: Activity) :
    Callback<DashboardTipsResponse?> {

    override fun onResponse(
        call: Call<DashboardTipsResponse?>,
        response: Response<DashboardTipsResponse?>
    ) {
        if (response.isSuccessful) {
            val tipsResponse = response.body()!!
            EventBusHolder.optBus().post(tipsResponse)
            LogUtils.printAPILog(
                TAG,
                "getDashboardTips - response - success ",
                Gson().toJson(tipsResponse)
            )
        } else {
            // The raw error body is kept on the service; it is a stream, so the charStream read
            // below consumes it.
            service.errorBody = response.errorBody()!!
            try {
                LogUtils.printAPILog(
                    TAG,
                    "getDashboardTips - response - error ",
                    Gson().toJson(service.errorBody)
                )
                service.error = Gson().fromJson(
                    service.errorBody.charStream(),
                    ErrorResponse::class.java
                )
                ErrorCodeHandler(response.code(), activity).handelErrorCode(service.error.msg)
            } catch (e: Exception) {
                // Reached when the body is not valid ErrorResponse JSON or anything else in the
                // try throws; the handler then works from the status code alone.
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(
                call.request().url().toString(),
                response.code().toString()
            )
        }
        AppUtils.dismissDialog()
    }

    /**
     * Other throwables, such as conversion errors, show nothing to the user; only the dialog is
     * closed.
     */
    override fun onFailure(call: Call<DashboardTipsResponse?>, t: Throwable) {
        if (t is IOException) {
            LogUtils.printAPILog(TAG, "getDashboardTips - response - failure ", t.toString())
            activity.showToast(activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    companion object {
        /**
         * Shared with the timeline callback, so both write their logs under the same tag.
         */
        private const val TAG = "DashboardService"
    }
}
