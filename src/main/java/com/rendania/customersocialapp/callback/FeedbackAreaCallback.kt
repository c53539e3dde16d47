/*
 * Handles the feedback-area request, which returns a list of strings. The dialog is dismissed
 * before any toast or error handling runs. On success the list is posted on the event bus and
 * logged as JSON under FeedbackService/getFeedbackArea. An HTTP error is stored on the
 * FeedbackService holder, parsed into an ErrorResponse, passed to ErrorCodeHandler with its msg
 * and tracked in analytics. A network I/O failure shows a toast and writes a log line.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Callback for feedback area API
 *
 */
class FeedbackAreaCallback : Callback<ArrayList<String>> {

    /**
     * Holds the failed response's raw body and parsed error for the FeedbackService side. Only the
     * constructor assigns it.
     */
    private var holder: FeedbackService? = null
    private var mActivity: Activity? = null

    constructor(holder: FeedbackService, mActivity: Activity) {
        this.holder = holder
        this.mActivity = mActivity
    }

    /**
     * Any failure closes the dialog. Only an IOException shows the toast and writes the log line;
     * other throwables produce no message.
     */
    override fun onFailure(call: Call<ArrayList<String>>, t: Throwable) {
        AppUtils.dismissDialog()
        if (t is IOException) {
            showToast(mActivity!!, mActivity!!.getString(R.string.internet_issue));
            LogUtils.printAPILog("FeedbackService", "getFeedbackArea", "Failure: " + t.toString())
        }
    }

    override fun onResponse(call: Call<ArrayList<String>>, response: Response<ArrayList<String>>) {
        AppUtils.dismissDialog()
        // Retrofit treats codes 200 to 299 as successful. Anything else, for example 400, takes
        // the else branch with an error body.
        if (response.isSuccessful) {
            val result = response.body()!!
            EventBusHolder.optBus().post(result)
            AppUtils.dismissDialog()
            LogUtils.printAPILog("FeedbackService", "getFeedbackArea", "Response - Success: " + Gson().toJson(result))
        } else {
            holder!!.errorBody = response.errorBody()!!
            try {
                // Reads the error body stored just above through its character stream, which
                // consumes that stream.
                holder!!.error = Gson().fromJson<ErrorResponse>(holder!!.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), mActivity!!).handelErrorCode(holder!!.error.msg)
                LogUtils.printAPILog("FeedbackService", "getFeedbackArea", "Response - Error: " + Gson().toJson(holder!!.error))
            } catch (e: Exception) {
                // If parsing or reading msg throws, the handler is called with the status code
                // alone.
                ErrorCodeHandler(response.code(), mActivity!!).handelErrorCode()
            }
            // Reports the request URL and the status code as a string, for example "400", for
            // every unsuccessful response.
            AnalyticsEvents.trackAPI(
                call.request().url().toString(),
                response.code().toString()
            )
        }
    }
}
