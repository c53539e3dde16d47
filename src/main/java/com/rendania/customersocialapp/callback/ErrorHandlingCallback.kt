/*
 * Processes a MessageResponse call for NotificationApiCalls. A 2xx body is posted on the event
 * bus. An error body is parsed into an ErrorResponse, kept on the service and reported through
 * ErrorCodeHandler. Only an IOException failure produces the internet-issue toast. Error responses
 * are also sent to analytics with their URL and status code, and the progress dialog is dismissed
 * after either callback.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ErrorHandlingCallback(private val service: NotificationApiCalls, val activity: Activity): Callback<MessageResponse> {
    override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
        when {
            response.isSuccessful -> {
                val message = response.body()!!
                EventBusHolder.optBus().post(message)
            }
            else ->{
                service.errorBody = response.errorBody()!!
                // The try covers both the parsing and the handler call, so malformed JSON or an
                // exception thrown while handling the message falls back to the message-less
                // handelErrorCode for the same status code.
                try {
                    service.error  = Gson().fromJson(service.errorBody.charStream(), ErrorResponse::class.java)
                    ErrorCodeHandler(
                        response.code(),
                        activity
                    )
                        .handelErrorCode(service.error.msg)
                }catch (e: Exception){
                    ErrorCodeHandler(response.code(), activity).handelErrorCode()
                }
                AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
            }
        }
        AppUtils.dismissDialog()

    }

    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
        when(t) {
            is IOException -> activity.showToast(activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

}
