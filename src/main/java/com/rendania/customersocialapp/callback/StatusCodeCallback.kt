/*
 * Handles MessageResponse calls for NotificationApiCalls, where a 412 status carries an
 * application error code that decides the next step. A successful body and a 412 error whose
 * error_code is 101 are both posted on the event bus. Other 412 codes and every other error status
 * are parsed and reported through ErrorCodeHandler. Parsed error bodies are stored in the
 * service's errorBody and error fields. Every error response is tracked in analytics, and both
 * callbacks dismiss the progress dialog at the end.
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

class StatusCodeCallback(val service: NotificationApiCalls, val activity: Activity):Callback<MessageResponse> {
    override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
        when {
            response.isSuccessful -> {
                val list = response.body()!!
                EventBusHolder.optBus().post(list)
            }
            else ->{
                when(response.code()){
                    412 ->{
                        try {
                            // Here the errorBody read sits inside the try, so a missing error body
                            // falls into the catch and is reported by status code only.
                            service.errorBody = response.errorBody()!!
                            service.error  = Gson().fromJson(service.errorBody.charStream(), ErrorResponse::class.java)
                            // error code 101 goes to the bus subscribers instead of the generic handler
                            when(service.error.error_code){
                                // For example, a 412 with error_code 101 posts the ErrorResponse
                                // itself, while a 412 with any other code calls
                                // handelErrorCode(msg) with status 412.
                                101 ->
                                    EventBusHolder.optBus().post(service.error)
                                else ->
                                    ErrorCodeHandler(response.code(), activity).handelErrorCode(service.error.msg)

                            }
                        }catch (e: Exception){
                            ErrorCodeHandler(response.code(), activity).handelErrorCode()
                        }

                    }
                    else ->{
                        service.errorBody = response.errorBody()!!
                        try {
                            service.error  = Gson().fromJson(service.errorBody.charStream(), ErrorResponse::class.java)
                            ErrorCodeHandler(response.code(), activity).handelErrorCode(service.error.msg)
                        }catch (e: Exception){
                            ErrorCodeHandler(response.code(), activity).handelErrorCode()
                        }
                    }
                }

                AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
            }
        }
        AppUtils.dismissDialog()

    }

    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
        // Only an IOException is shown to the user; other throwables just close the dialog.
        when(t) {
            is IOException -> activity.showToast(activity.getString(R.string.internet_issue))

        }
        AppUtils.dismissDialog()
    }

}
