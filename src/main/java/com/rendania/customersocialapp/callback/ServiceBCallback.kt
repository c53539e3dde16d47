/*
 * Handles the reminder API's delete-reminder reply. On success the DeleteReminderResponse is
 * posted on the event bus. An error status stores the raw body and the parsed ErrorResponse on the
 * ReminderApiCalls instance, routes them to ErrorCodeHandler and sends the URL and code to
 * analytics. Unlike the feedback callbacks, nothing is written through LogUtils.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.reminder.DeleteReminderResponse
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.showToast
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * ReminderApiCalls receives the errorBody and error fields written on failed responses.
 */
class ServiceBCallback(private val mReminderApiCalls: ReminderApiCalls, private val mActivity: Activity) : Callback<DeleteReminderResponse> {
    override fun onFailure(call: Call<DeleteReminderResponse>, t: Throwable) {
        if (t is IOException) {
            showToast(mActivity, mActivity.getString(R.string.internet_issue))
        }
        // Runs after the toast check, so the dialog closes for every kind of failure.
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<DeleteReminderResponse>, response: Response<DeleteReminderResponse>) {
        if (response.isSuccessful) {
            val mResponse = response.body()!!
            EventBusHolder.optBus().post(mResponse)
        } else {
            // The body is kept on ReminderApiCalls so that the parse below and any later reader
            // see the same object.
            mReminderApiCalls.errorBody = response.errorBody()!!
            try {
                mReminderApiCalls.error = Gson().fromJson(mReminderApiCalls.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode(mReminderApiCalls.error.msg)
            } catch (ex: Exception) {
                // Used when Gson cannot read the body as ErrorResponse; only the status code
                // reaches the handler.
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
            // The dialog is closed here, in the error branch, after handling and tracking.
            AppUtils.dismissDialog()
        }
    }
}
