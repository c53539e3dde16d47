/*
 * Handles the reply to the dashboard job-card request. A successful reply's
 * DashboardJobCardResponse is posted on the event bus and logged as JSON. An error reply is saved
 * on the DashboardService, parsed into an ErrorResponse and passed with its status code to
 * ErrorCodeHandler and to analytics. A failed call shows a toast only for an IOException. Both
 * methods dismiss the progress dialog on every path.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.dashboard.jc.DashboardJobCardResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class DashboardJobCardCallback(private val dashboardService: DashboardService,
                               private val activity: Activity) : Callback<DashboardJobCardResponse> {

    override fun onFailure(call: Call<DashboardJobCardResponse>, t: Throwable) {
        // Other Throwable types, such as a conversion failure, show no message and only dismiss
        // the dialog.
        if (t is IOException) {
            LogUtils.printAPILog(
                "DashboardService",
                "getDashboardJobCard - response - failure ",
                t.toString()
            )
            showToast(activity, activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<DashboardJobCardResponse>, response: Response<DashboardJobCardResponse>) {
        if (response.isSuccessful) {
            val dashboardResponse = response.body()!!
            EventBusHolder.optBus().post(dashboardResponse)
            LogUtils.printAPILog(
                "DashboardService",
                "getDashboardJobCard - response - success ",
                Gson().toJson(dashboardResponse)
            )
        } else {
            // Stored before parsing so the service holds the raw body even when parsing fails;
            // reading charStream consumes it, so later reads from the service find it used.
            dashboardService.errorBody = response.errorBody()!!
            try {
                LogUtils.printAPILog(
                    "DashboardService",
                    "getDashboardJobCard - response - error ",
                    Gson().toJson(dashboardService.errorBody)
                )
                dashboardService.error = Gson().fromJson(dashboardService.errorBody.charStream(), ErrorResponse::class.java)
                // The server's msg is shown when the body parses; a malformed body throws and
                // lands in the catch, which falls back to a code-only message.
                ErrorCodeHandler(response.code(), activity).handelErrorCode(dashboardService.error.msg)
            } catch (exception: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            // Only non-success replies are tracked, with the request URL and the numeric status as
            // a string, for example "401".
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }

        AppUtils.dismissDialog()
    }
}
