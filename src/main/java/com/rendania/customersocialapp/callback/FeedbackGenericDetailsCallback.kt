/*
 * Handles the reply to one list request. Every outcome first dismisses the progress dialog through
 * AppUtils. A success posts the deserialized list on the bus returned by EventBusHolder.optBus().
 * An HTTP error stores the raw error body and its parsed ErrorResponse in the FeedbackService
 * holder before ErrorCodeHandler reacts to the status code. A failure raises a toast only for an
 * IOException.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.feedback.GenericDetailResponse
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Retrofit callback for the generic feedback details list. A success posts the whole list on the
 * event bus, and an error body is parsed into the shared FeedbackService.
 */
class FeedbackGenericDetailsCallback(private val holder: FeedbackService, private val activity: Activity) : Callback<ArrayList<GenericDetailResponse>> {
    /**
     * TAG and methodName label every LogUtils.printAPILog line that this callback writes.
     */
    private val TAG = "FeedbackService"
    private val methodName = "getGenericDetails"

    override fun onFailure(call: Call<ArrayList<GenericDetailResponse>>, t: Throwable) {
        AppUtils.dismissDialog()
        // Only an IOException shows the internet_issue toast and is logged; any other Throwable
        // ends with nothing but the dialog dismissal above.
        when (t) {
            is IOException -> {
                val msg = activity.getString(R.string.internet_issue)
                activity.showToast(msg)
                LogUtils.printAPILog(TAG, methodName, "Failure: $t")
            }
        }
    }

    override fun onResponse(call: Call<ArrayList<GenericDetailResponse>>, response: Response<ArrayList<GenericDetailResponse>>) {
        AppUtils.dismissDialog()
        if (response.isSuccessful) {
            // This shadows the Retrofit Response parameter, so from here on response is the list
            // itself.
            val response = response.body()!!
            EventBusHolder.optBus().post(response)
            LogUtils.printAPILog(TAG, methodName, "Response - Success: " + Gson().toJson(response))
        } else {
            holder.errorBody = response.errorBody()!!
            try {
                // If the error body is not valid ErrorResponse JSON, the catch calls
                // handelErrorCode with no message.
                holder.error = Gson().fromJson<ErrorResponse>(holder.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(holder.error.msg)
                LogUtils.printAPILog(TAG, methodName, "Response - Error: " + Gson().toJson(holder.error))
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            // Analytics receives the request URL and the status code as text, for example "404",
            // whether or not parsing succeeded.
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
    }

}
