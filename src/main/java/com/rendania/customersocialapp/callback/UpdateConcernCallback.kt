/*
 * Handles the Retrofit reply to the feedback service's update-concern request, which returns a
 * MessageResponse. A successful body is posted on the event bus and logged as JSON under the
 * updateConcern tag. An error status is saved on the FeedbackService, parsed into an
 * ErrorResponse, shown through ErrorCodeHandler and tracked in analytics. Both callbacks close the
 * loading dialog before anything else.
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
 * The service receives errorBody and error on failure; the activity is the context for toasts and
 * for ErrorCodeHandler.
 */
class UpdateConcernCallback(private val mService: FeedbackService, private val mActivity: Activity) : Callback<MessageResponse> {
    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
        AppUtils.dismissDialog()
        // Only I/O errors show the connectivity toast and are logged.
        if (t is IOException) {
            showToast(mActivity, mActivity.getString(R.string.internet_issue))
            LogUtils.printAPILog("FeedbackService", "updateConcern", "Failure: " + t.toString())
        }
    }

    override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
        AppUtils.dismissDialog()
        if (response.isSuccessful) {
            val mResponse = response.body()!!
            // Listeners on the shared bus receive the body; this callback returns nothing to its
            // caller.
            EventBusHolder.optBus().post(mResponse)
            AppUtils.dismissDialog()
            LogUtils.printAPILog("FeedbackService", "updateConcern", "Response - Success: " + Gson().toJson(mResponse))

        } else {
            // The body is written to the service before parsing, since the parse reads it from
            // there and the stream is one-shot.
            mService.errorBody = response.errorBody()!!
            try {
                mService.error = Gson().fromJson(mService.errorBody.charStream(), ErrorResponse::class.java)
                // The handler gets both the status code and the server's msg text.
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode(mService.error.msg)
                LogUtils.printAPILog("FeedbackService", "updateConcern", "Response - Error: " + Gson().toJson(mService.error))

            } catch (ex: Exception) {
                // Used if parsing throws, for example on an empty or non-JSON body.
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode()
            }
            // Every non-2xx status is reported with its URL and code, whichever branch of the try
            // ran.
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
    }
}
