/*
 * Delivers the reply to one list request, with a three-way split on errors. A 412 whose parsed
 * error_code is 101 is posted on the bus as the ErrorResponse itself, for subscribers to handle.
 * Any other 412, and every non-412 error, goes through ErrorCodeHandler with the parsed msg. Only
 * the 412 branch reports the call to analytics. Both error branches overwrite errorBody and error
 * on the shared FeedbackService holder.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.feedback.LastConcernResponse
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class FeedbackLastConcernsCallback(private val holder: FeedbackService, private val activity: Activity) : Callback<ArrayList<LastConcernResponse>> {
    private val TAG = "FeedbackService"
    private val methodName = "getLastConcerns"

    override fun onFailure(call: Call<ArrayList<LastConcernResponse>>, t: Throwable) {
        AppUtils.dismissDialog()
        when (t) {
            is IOException -> {
                val msg = activity.getString(R.string.internet_issue)
                activity.showToast(msg)
                LogUtils.printAPILog(TAG, methodName, "Failure: $t")
            }
        }
    }

    override fun onResponse(call: Call<ArrayList<LastConcernResponse>>, response: Response<ArrayList<LastConcernResponse>>) {
        AppUtils.dismissDialog()
        if (response.isSuccessful) {
            // This shadows the Response parameter, so response now names the body list.
            val response = response.body()!!
            EventBusHolder.optBus().post(response)
            AppUtils.dismissDialog()
            LogUtils.printAPILog(TAG, methodName, "Response - Success: " + Gson().toJson(response))

        } else if (response.code() == 412) {
            holder.errorBody = response.errorBody()!!
            try {
                holder.error = Gson().fromJson<ErrorResponse>(holder.errorBody.charStream(), ErrorResponse::class.java)
                // For example, a 412 body with error_code 101 reaches bus subscribers, while a 412
                // with error_code 7 is shown through ErrorCodeHandler.
                if (holder.error.error_code == 101) {
                    EventBusHolder.optBus().post(holder.error)
                } else ErrorCodeHandler(response.code(), activity).handelErrorCode(holder.error.msg)
                LogUtils.printAPILog(TAG, methodName, "Response - Error: " + Gson().toJson(holder.error))
            } catch (e: Exception) {
                // A body that cannot be parsed skips the error_code check entirely, so the handler
                // receives only the status code.
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        } else {
            // Non-412 errors, such as a 500, never reach the bus; they are parsed and handled as
            // in the generic-details callback, but without an analytics call.
            holder.errorBody = response.errorBody()!!
            try {
                holder.error = Gson().fromJson<ErrorResponse>(holder.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(holder.error.msg)
                LogUtils.printAPILog(TAG, methodName, "Response - Error: " + Gson().toJson(holder.error))
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
        }
    }

}
