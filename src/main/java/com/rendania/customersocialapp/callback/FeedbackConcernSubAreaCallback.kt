/*
 * Handles the concern sub-area request, whose body is a list of ConcernSubAreaResponse objects.
 * The dialog is dismissed as soon as either callback runs. On success the parsed list is posted on
 * the event bus and logged as JSON under FeedbackService/getConcernSubArea. On an HTTP error the
 * raw body is stored on the FeedbackService holder, parsed into an ErrorResponse, and its msg goes
 * to ErrorCodeHandler with the status code; if parsing fails, a message-less fallback runs.
 * Analytics then records the URL and status. A network I/O failure shows a toast and writes a log
 * line.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.feedback.ConcernSubAreaResponse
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
 * Callback for feedback concern sub area API
 *
 */
class FeedbackConcernSubAreaCallback : Callback<ArrayList<ConcernSubAreaResponse>> {

    /**
     * Receives errorBody and error whenever the server answers with a non-2xx status.
     */
    private var holder: FeedbackService? = null
    private var mActivity: Activity? = null

    constructor(holder: FeedbackService, mActivity: Activity) {
        this.holder = holder
        this.mActivity = mActivity
    }

    /**
     * A failure means no HTTP response arrived. Only an IOException leads to the internet-issue
     * toast.
     */
    override fun onFailure(call: Call<ArrayList<ConcernSubAreaResponse>>, t: Throwable) {
        AppUtils.dismissDialog()
        if (t is IOException) {
            showToast(mActivity!!, mActivity!!.getString(R.string.internet_issue));
            LogUtils.printAPILog("FeedbackService", "getConcernSubArea", "Failure: " + t.toString())
        }
    }

    override fun onResponse(call: Call<ArrayList<ConcernSubAreaResponse>>, response: Response<ArrayList<ConcernSubAreaResponse>>) {
        AppUtils.dismissDialog()
        // Covers codes 200 to 299. A 401 or 500, for example, goes to the else branch instead.
        if (response.isSuccessful) {
            // Subscribers get the whole list of ConcernSubAreaResponse items in one event.
            val result = response.body()!!
            EventBusHolder.optBus().post(result)
            AppUtils.dismissDialog()
            LogUtils.printAPILog("FeedbackService", "getConcernSubArea", "Response - Success: " + Gson().toJson(result))
        } else {
            holder!!.errorBody = response.errorBody()!!
            try {
                // The holder's errorBody must be set first because the parse reads from it.
                holder!!.error = Gson().fromJson<ErrorResponse>(holder!!.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), mActivity!!).handelErrorCode(holder!!.error.msg)
                LogUtils.printAPILog("FeedbackService", "getConcernSubArea", "Response - Error: " + Gson().toJson(holder!!.error))

            } catch (e: Exception) {
                // Fallback when the body is not a parsable ErrorResponse, so only the HTTP code
                // drives the handling.
                ErrorCodeHandler(response.code(), mActivity!!).handelErrorCode()
            }
            // Runs after either error path, so every unsuccessful status is tracked with its
            // request URL.
            AnalyticsEvents.trackAPI(
                call.request().url().toString(),
                response.code().toString()
            )
        }
    }
}
