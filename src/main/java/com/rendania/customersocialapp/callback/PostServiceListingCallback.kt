/*
 * Handles an untyped response. A success body is cast to a list and wrapped in
 * FeedbackServiceListing before being posted, so subscribers receive the wrapper rather than the
 * raw list. Errors follow the same 412 split as the last-concerns callback, but error_code 100 is
 * the code routed to the bus. Here both error branches report the URL and status to analytics. The
 * FeedbackService holder keeps the latest errorBody and parsed error.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.feedback.FeedbackServiceListing
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class PostServiceListingCallback(private val holder: FeedbackService, private val activity: Activity) : Callback<Any> {
    private val TAG = "FeedbackService"
    private val methodName = "getPostServiceListing"
    override fun onFailure(call: Call<Any>, t: Throwable) {
        AppUtils.dismissDialog()
        when (t) {
            is IOException -> {
                val msg = activity.getString(R.string.internet_issue)
                activity.showToast(msg)
                LogUtils.printAPILog(TAG, methodName, "Failure: $t")
            }
        }
    }

    /**
     * The cast from Any to List<Any> cannot be checked for its element type at runtime, and this
     * suppression silences that warning.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        AppUtils.dismissDialog()
        if (response.isSuccessful) {
            // The body must arrive as a List; any other shape makes this cast throw
            // ClassCastException. The new val also shadows the Response parameter.
            val response = response.body()!! as List<Any>
            EventBusHolder.optBus().post(FeedbackServiceListing(response))
            AppUtils.dismissDialog()
            LogUtils.printAPILog(TAG, methodName, "Response - Success: " + Gson().toJson(response))
        } else if (response.code() == 412) {
            holder.errorBody = response.errorBody()!!
            try {
                holder.error = Gson().fromJson<ErrorResponse>(holder.errorBody.charStream(), ErrorResponse::class.java)
                // Logging comes before the error_code check here, so the parsed error is logged
                // even when it is then posted on the bus.
                LogUtils.printAPILog(TAG, methodName, "Response - Error: " + Gson().toJson(holder.error))
                // For example, a 412 with error_code 100 goes to the bus, while a 412 with
                // error_code 101 goes to ErrorCodeHandler.
                if (holder.error.error_code == 100) {
                    EventBusHolder.optBus().post(holder.error)
                } else ErrorCodeHandler(response.code(), activity).handelErrorCode(holder.error.msg)
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        } else {
            holder.errorBody = response.errorBody()!!
            try {
                holder.error = Gson().fromJson<ErrorResponse>(holder.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(holder.error.msg)
                LogUtils.printAPILog(TAG, methodName, "Response - Error: " + Gson().toJson(holder.error))
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
    }
}
