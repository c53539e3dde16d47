/*
 * Handles the Retrofit reply to the feedback service's RC-add request, whose result is a
 * MessageResponse. A 2xx body is posted on the event bus and logged with the doRcAdd tag. Any
 * other status is parsed into an ErrorResponse kept on the FeedbackService, shown through
 * ErrorCodeHandler and tracked in analytics. Network I/O failures show the internet-issue toast.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Shares the FeedbackService's errorBody and error fields with the other feedback callbacks, so
 * the last failed request's details are the ones held there.
 */
class RcAddCallback(private val mService: FeedbackService, private val mActivity: Activity) : Callback<MessageResponse> {
    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
        AppUtils.dismissDialog()
        // The toast and the log line appear only for IOException; other failures only close the
        // dialog.
        if (t is IOException) {
            showToast(mActivity, mActivity.getString(R.string.internet_issue))
            LogUtils.printAPILog("FeedbackService", "doRcAdd", "Failure: " + t.toString())
        }
    }

    override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
        AppUtils.dismissDialog()
        if (response.isSuccessful) {
            // Reached only for status codes 200 to 299.
            val mResponse = response.body()!!
            EventBusHolder.optBus().post(mResponse)
            AppUtils.dismissDialog()
            LogUtils.printAPILog("FeedbackService", "doRcAdd", "Response - Success: " + Gson().toJson(mResponse))

        } else {
            // The body must be stored before the parse, which reads its charStream from this
            // field.
            mService.errorBody = response.errorBody()!!
            try {
                mService.error = Gson().fromJson(mService.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode(mService.error.msg)
                LogUtils.printAPILog("FeedbackService", "doRcAdd", "Response - Error: " + Gson().toJson(mService.error))

            } catch (ex: Exception) {
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode()
            }
            // Tracked after either branch of the try, so every error status is reported once.
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
    }
}
