/*
 * Handles the notification-list reply from NotificationApiCalls by treating a successful untyped
 * body as a list and posting it on the event bus, wrapped in a NotificationListEvent. An HTTP
 * error keeps its raw body and parsed ErrorResponse on the service's fields. That error is
 * reported through ErrorCodeHandler, and the URL and status are logged to analytics. The loading
 * dialog is dismissed at the end of both onResponse branches and in onFailure.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.notification.NotificationListEvent
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class NotificationListCallback(
    private val service: NotificationApiCalls,
    private val activity: Activity
) : Callback<Any?> {

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        if (t is IOException) {
            activity.showToast(activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // The cast below checks only that the body is a List. Any other shape throws
        // ClassCastException, and that exception skips the dismiss at the end of this method.
        if (response.isSuccessful) {
            // unchecked covariant cast; the element type is fixed by the event's constructor
            val activityListResponse = response.body()!! as List<Nothing>

            EventBusHolder.optBus().post(NotificationListEvent(activityListResponse))
        } else {
            service.errorBody = response.errorBody()!!
            try {
                // Reads the stream stored on the service one line earlier. A parse error, or an
                // error object without a usable message, lands in the catch, which reports the
                // status code alone.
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
            // Only HTTP errors reach analytics; transport failures in onFailure are not tracked.
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
        AppUtils.dismissDialog()
    }
}
