/*
 * Handles a reminder list fetch. Retrofit is typed to List<Any>, and the body is cast to
 * List<Reminders> before it is posted as RemindersResponse. On a non-2xx status, the raw error
 * body and its parsed ErrorResponse are written to the holder, ErrorCodeHandler is invoked, and
 * the URL and code go to analytics. Both callbacks dismiss the progress dialog last.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.reminder.Reminders
import com.rendania.customersocialapp.model.responses.reminder.RemindersResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Posts a successful reminder list on the event bus wrapped in RemindersResponse. Errors are
 * stored on the shared holder.
 */
class ListBusCallback(private val holder: ReminderApiCalls, private val activity: Activity) : Callback<List<Any>> {
    override fun onFailure(call: Call<List<Any>>, t: Throwable) {
        // IOException covers connectivity and timeout failures, and only these get the toast. Any
        // throwable still closes the dialog.
        if (t is IOException) {
            showToast(activity, activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<List<Any>>, response: Response<List<Any>>) {
        if (response.isSuccessful) {
            // Subscribers listen for RemindersResponse, not for the raw list, so the wrapper type
            // is what they must register for.
            EventBusHolder.optBus().post(RemindersResponse(response.body()!! as List<Reminders>))
        } else {
            holder.errorBody = response.errorBody()!!
            try {
                // Gson reads the error stream once. If it throws, holder.error keeps its previous
                // value and the catch falls back to the handler without a message.
                holder.error = Gson().fromJson(holder.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(holder.error.msg)
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            // Analytics only sees failed HTTP responses, recorded as URL plus status text, such as
            // "500".
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
        AppUtils.dismissDialog()
    }
}
