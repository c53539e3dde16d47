/*
 * Delivers the service-centre list from ServiceCenterLocatorService to event-bus subscribers as a
 * ServiceCentresListResponse, and writes an API log for each outcome. On success, the dialog is
 * dismissed before the body is posted, and the body is logged as JSON afterwards. On an HTTP
 * error, the raw body is stored on the service, parsed into ErrorResponse and reported with the
 * status code. The URL and status then go to analytics, and the dialog closes. Transport failures
 * are logged and shown as a toast only for IOException.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceCentresListResponse
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ServiceLocatorCallback(
    private val service: ServiceCenterLocatorService,
    private val activity: Activity
) : Callback<ServiceCentresListResponse> {

    override fun onFailure(call: Call<ServiceCentresListResponse>, t: Throwable) {
        if (t is IOException) {
            // Logged only for IOException, using the throwable's string form; other failures leave
            // no log entry.
            LogUtils.printAPILog("ServiceCenterLocatorService","getServiceLocatorCenters - response - failure ", t.toString())
            activity.showToast(activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<ServiceCentresListResponse>, response: Response<ServiceCentresListResponse>) {
        if (response.isSuccessful) {
            // Dismissed before the event is posted, so the dialog is already gone while
            // subscribers handle the list.
            AppUtils.dismissDialog()
            val activityListResponse = response.body()!!

            EventBusHolder.optBus().post(activityListResponse)

            // Serialises the posted object back to JSON for the log, after subscribers have
            // already received it.
            LogUtils.printAPILog("ServiceCenterLocatorService","getServiceLocatorCenters - response - success ", Gson().toJson(activityListResponse))
        } else {
            service.errorBody = response.errorBody()!!
            try {
                // This log call sits inside the try. An exception while serialising the error body
                // therefore also leads to the handler without a message.
                LogUtils.printAPILog("ServiceCenterLocatorService","getServiceLocatorCenters - response - error ", Gson().toJson(service.errorBody))
                service.error =
                    Gson().fromJson(service.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(
                    response.code(),
                    activity
                ).handelErrorCode(service.error.msg)

            } catch (e: Exception) {
                ErrorCodeHandler(
                    response.code(),
                    activity
                ).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
            // Dismissed after the error has been reported and tracked in analytics.
            AppUtils.dismissDialog()

        }
    }

}
