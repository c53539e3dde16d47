/*
 * Handles the Retrofit reply to the feedback service's problem-area request. A 2xx reply has its
 * list body posted on the app event bus and logged as JSON. Any other status has its body parsed
 * into an ErrorResponse, which is stored on the FeedbackService, passed to ErrorCodeHandler and
 * reported to analytics. Transport failures close the loading dialog and, for I/O errors, show a
 * connectivity toast.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.feedback.ProblemAreaResponse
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
 * The service is used only to write its errorBody and error fields. The activity supplies strings
 * and the context for toasts and error handling.
 */
class ProblemAreaCallback(private val mService: FeedbackService, private val mActivity: Activity) : Callback<ArrayList<ProblemAreaResponse>> {
    override fun onFailure(call: Call<ArrayList<ProblemAreaResponse>>, t: Throwable) {
        AppUtils.dismissDialog()
        // Only I/O failures, such as a lost connection, get a toast and a log line; any other
        // throwable just closes the dialog.
        if (t is IOException) {
            showToast(mActivity, mActivity.getString(R.string.internet_issue))
            LogUtils.printAPILog("FeedbackService", "getProblemAreaArea", "Failure: " + t.toString())
        }
    }

    override fun onResponse(call: Call<ArrayList<ProblemAreaResponse>>, response: Response<ArrayList<ProblemAreaResponse>>) {
        AppUtils.dismissDialog()
        // isSuccessful is true for status codes 200 to 299.
        if (response.isSuccessful) {
            val mResponse = response.body()!!
            EventBusHolder.optBus().post(mResponse)
            AppUtils.dismissDialog()
            LogUtils.printAPILog("FeedbackService", "getProblemAreaArea", "Response - Success: " + Gson().toJson(mResponse))

        } else {
            // The raw body is saved on the service before parsing, because the parse reads it back
            // from that field and the stream can be consumed only once.
            mService.errorBody = response.errorBody()!!
            try {
                mService.error = Gson().fromJson(mService.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode(mService.error.msg)
                LogUtils.printAPILog("FeedbackService", "getProblemAreaArea", "Response - Error: " + Gson().toJson(mService.error))

            } catch (ex: Exception) {
                // Reached when the body is not valid ErrorResponse JSON, for example a 502 that
                // returns an HTML page; the handler then works from the status code alone.
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode()
            }
            // Runs for every non-2xx status, whether or not parsing succeeded.
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
    }

}
