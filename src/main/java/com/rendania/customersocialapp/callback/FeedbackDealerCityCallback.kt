/*
 * Handles the dealer-city request for feedback, which returns a list of city strings. On success
 * the list is posted on the event bus and logged as JSON under
 * FeedbackService/getFeedbackDealerCity. On an HTTP error the raw body goes onto the
 * FeedbackService holder and is parsed into an ErrorResponse, whose msg drives ErrorCodeHandler.
 * If parsing fails, the handler runs from the status code alone. Analytics then records the URL
 * and status. A network I/O failure shows a toast and writes a log line.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Callback for feedback dealer city API
 *
 */
class FeedbackDealerCityCallback : Callback<ArrayList<String>> {

    /**
     * Receives the raw error body and the parsed error of non-2xx responses; only the constructor
     * sets it.
     */
    private var holder: FeedbackService? = null
    private var mActivity: Activity? = null

    constructor(holder: FeedbackService, mActivity: Activity) {
        this.holder = holder
        this.mActivity = mActivity
    }

    /**
     * Only an IOException, for example a timeout or no connection, shows the internet-issue toast
     * and writes the log line.
     */
    override fun onFailure(call: Call<ArrayList<String>>, t: Throwable) {
        if (t is IOException) {
            showToast(mActivity!!, mActivity!!.getString(R.string.internet_issue));
            LogUtils.printAPILog("FeedbackService", "getFeedbackDealerCity", "Failure: " + t.toString())
        }
    }

    override fun onResponse(call: Call<ArrayList<String>>, response: Response<ArrayList<String>>) {
        // Any status from 200 to 299 counts as success; a 404, for example, goes to the else
        // branch.
        if (response.isSuccessful) {
            val result = response.body()!!
            EventBusHolder.optBus().post(result)
            LogUtils.printAPILog("FeedbackService", "getFeedbackDealerCity", "Response - Success: " + Gson().toJson(result))
        } else {
            holder!!.errorBody = response.errorBody()!!
            try {
                // Parses the error body stored on the holder just above, reading it through its
                // character stream.
                holder!!.error = Gson().fromJson<ErrorResponse>(holder!!.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), mActivity!!).handelErrorCode(holder!!.error.msg)
                LogUtils.printAPILog("FeedbackService", "getFeedbackDealerCity", "Response - Error: " + Gson().toJson(holder!!.error))
            } catch (e: Exception) {
                // Runs when the error body is not valid ErrorResponse JSON, passing only the
                // status code.
                ErrorCodeHandler(response.code(), mActivity!!).handelErrorCode()
            }
            // Records the request URL and the status code, for example "404", for each
            // unsuccessful response.
            AnalyticsEvents.trackAPI(
                call.request().url().toString(),
                response.code().toString()
            )

        }
    }
}
