/*
 * Handles the reminder API's add-reminder reply. A 2xx response posts the AddReminderResponse on
 * the event bus. Other statuses store the raw body and the parsed ErrorResponse on
 * ReminderApiCalls, pass them to ErrorCodeHandler and report the URL and code to analytics. The
 * loading dialog is closed once, after the response or failure has been handled.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.reminder.AddReminderResponse
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Shares the ReminderApiCalls error fields with the delete-reminder callback.
 */
class ServiceCallback(private val mReminderApiCalls: ReminderApiCalls, private val mActivity: Activity) : Callback<AddReminderResponse> {
    override fun onFailure(call: Call<AddReminderResponse>, t: Throwable) {
        if (t is IOException) {
            showToast(mActivity, mActivity.getString(R.string.internet_issue))
        }
        // Comes after the toast, and applies to I/O and non-I/O failures alike.
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<AddReminderResponse>, response: Response<AddReminderResponse>) {
        if (response.isSuccessful) {
            val mResponse = response.body()!!
            EventBusHolder.optBus().post(mResponse)
        } else {
            // Stored before parsing because the parse reads the stream through this field.
            mReminderApiCalls.errorBody = response.errorBody()!!
            try {
                mReminderApiCalls.error = Gson().fromJson(mReminderApiCalls.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode(mReminderApiCalls.error.msg)
            } catch (ex: Exception) {
                // Fallback for a body that is not ErrorResponse JSON, handled by status code
                // alone.
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
        // Placed after the if/else, so it runs for both successful and error responses.
        AppUtils.dismissDialog()
    }
}
