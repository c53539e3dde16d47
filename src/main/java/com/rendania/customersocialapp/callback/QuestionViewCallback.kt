/*
 * Handles the Retrofit reply to the feedback service's question-view request. On success the
 * single QuestionsViewResponse is posted on the event bus and logged as JSON. An error status
 * fills the FeedbackService's errorBody and error fields, sends the parsed message to
 * ErrorCodeHandler and reports the URL and code to analytics. Each callback dismisses the loading
 * dialog first.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.feedback.QuestionsViewResponse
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
 * Holds the service so that error details from a failed call stay readable on it after this
 * callback returns.
 */
class QuestionViewCallback(private val mService: FeedbackService, private val mActivity: Activity) : Callback<QuestionsViewResponse> {
    override fun onFailure(call: Call<QuestionsViewResponse>, t: Throwable) {
        AppUtils.dismissDialog()
        // Non-I/O throwables get neither a toast nor a log entry.
        if (t is IOException) {
            showToast(mActivity, mActivity.getString(R.string.internet_issue))
            LogUtils.printAPILog("FeedbackService", "getQuestionView", "Failure: " + t.toString())
        }
    }

    override fun onResponse(call: Call<QuestionsViewResponse>, response: Response<QuestionsViewResponse>) {
        AppUtils.dismissDialog()
        if (response.isSuccessful) {
            val mResponse = response.body()!!
            EventBusHolder.optBus().post(mResponse)
            AppUtils.dismissDialog()
            LogUtils.printAPILog("FeedbackService", "getQuestionView", "Response - Success: " + Gson().toJson(mResponse))

        } else {
            // A later failed call on the same service overwrites this field and the error below.
            mService.errorBody = response.errorBody()!!
            try {
                // Gson maps the error JSON into ErrorResponse; a malformed body throws and falls
                // through to the catch.
                mService.error = Gson().fromJson(mService.errorBody.charStream(), ErrorResponse::class.java)
                // The parsed msg goes to the handler together with the HTTP status code.
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode(mService.error.msg)
                LogUtils.printAPILog("FeedbackService", "getQuestionView", "Response - Error: " + Gson().toJson(mService.error))

            } catch (ex: Exception) {
                // Fallback with the status code only, used when the error body cannot be parsed.
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode()
            }
            // Analytics records the request URL and the status code as a string, for example
            // "401".
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
    }
}
