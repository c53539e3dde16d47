/*
 * Handles the result of the dealer-locator request, whose response is a list of
 * DealerLocatorResponse. On success it posts the list to the event bus and logs it as JSON. On an
 * HTTP error it stores the raw error body and the parsed ErrorResponse on the given
 * FeedbackService, passes the status code and message to ErrorCodeHandler, and reports the URL and
 * status to AnalyticsEvents. Both callbacks call AppUtils.dismissDialog before anything else.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.feedback.DealerLocatorResponse
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.showToast
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class FeedbackDealerLocatorCallback(
    private val apiErrorHolder: FeedbackService,
    private val activity: Activity
) : Callback<ArrayList<DealerLocatorResponse>> {

    /**
     * Only an IOException, a network-level failure, produces the internet-issue toast and a log
     * line; any other Throwable just dismisses the dialog.
     */
    override fun onFailure(call: Call<ArrayList<DealerLocatorResponse>>, t: Throwable) {
        AppUtils.dismissDialog()

        if (t is IOException) {
            val error = activity.getString(R.string.internet_issue)
            activity.showToast(error)
            LogUtils.printAPILog("FeedbackService", "getFeedbackDealerLocator", "Failure: ".plus(t.toString()))
        }
    }

    override fun onResponse(
        call: Call<ArrayList<DealerLocatorResponse>>,
        response: Response<ArrayList<DealerLocatorResponse>>
    ) {
        AppUtils.dismissDialog()
        if (response.isSuccessful) {
            // A successful response is expected to carry a body; a null body makes the !! throw a
            // NullPointerException here.
            val resp = response.body()!!
            // Subscribers receive the ArrayList of DealerLocatorResponse itself, so they must
            // listen for that type.
            EventBusHolder.optBus().post(resp)
            LogUtils.printAPILog("FeedbackService", "getFeedbackDealerLocator", "Response - Success: ".plus(Gson().toJson(resp)))
        } else {
            apiErrorHolder.errorBody = response.errorBody()!!
            try {
                // The error body's char stream is read once here. If it is not valid ErrorResponse
                // JSON, for example an HTML page on a 502, the catch branch calls handelErrorCode
                // with only the status code.
                apiErrorHolder.error = Gson().fromJson<ErrorResponse>(apiErrorHolder.errorBody.charStream(), ErrorResponse::class.java)
                val errorCodeHandler = ErrorCodeHandler(response.code(), activity)
                errorCodeHandler.handelErrorCode(apiErrorHolder.error.msg)
                LogUtils.printAPILog("FeedbackService", "getFeedbackDealerLocator", "Response - Error: ".plus(Gson().toJson(apiErrorHolder.error)))
            } catch (e: Exception) {
                val errorCodeHandler = ErrorCodeHandler(response.code(), activity)
                errorCodeHandler.handelErrorCode()
            }
            // Runs after either branch, so every non-successful response is tracked, for example
            // with status "404".
            val url = call.request().url().toString()
            AnalyticsEvents.trackAPI(url, response.code().toString())
        }
    }
}
