/*
 * Handles the reply to the dashboard add-ons request. A successful reply's body is posted on the
 * event bus and logged as JSON. An error reply is stored on the given DashboardService, parsed
 * into an ErrorResponse and passed with its status code to ErrorCodeHandler and to analytics. A
 * failed call shows a toast only for an IOException. Every path through both methods ends by
 * dismissing the progress dialog.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.addons.DashboardAddonsResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class DashboardAddonsCallback(private val dashboardService: DashboardService,
                              private val activity: Activity) : Callback<DashboardAddonsResponse> {

    override fun onFailure(call: Call<DashboardAddonsResponse>, t: Throwable) {
        if (t is IOException) {
            // Only an IOException, such as a lost connection or a timeout, is logged and shows the
            // internet message; any other Throwable goes straight to the dismissal below.
            LogUtils.printAPILog(
                "DashboardService",
                "getDashboardAddons - response - failure ",
                t.toString()
            )
            showToast(activity, activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<DashboardAddonsResponse>, response: Response<DashboardAddonsResponse>) {
        if (response.isSuccessful) {
            val dashboardResponse = response.body()!!
            // Subscribers on the bus from optBus receive the parsed body; the log runs after the
            // post, so it does not delay delivery.
            EventBusHolder.optBus().post(dashboardResponse)
            LogUtils.printAPILog(
                "DashboardService",
                "getDashboardAddons - response - success ",
                Gson().toJson(dashboardResponse)
            )
        } else {
            // The error body is kept on the service so errorBody and error stay readable there
            // after this call; charStream below consumes it, so it can be read only once.
            dashboardService.errorBody = response.errorBody()!!
            try {
                LogUtils.printAPILog(
                    "DashboardService",
                    "getDashboardAddons - response - error ",
                    Gson().toJson(dashboardService.errorBody)
                )
                dashboardService.error = Gson().fromJson(dashboardService.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(dashboardService.error.msg)
            } catch (exception: Exception) {
                // Reached when the body is not valid JSON for ErrorResponse or the parse throws
                // otherwise; the handler then works from the status code alone, without a server
                // message.
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }

        AppUtils.dismissDialog()
    }
}
