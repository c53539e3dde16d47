/*
 * Handles the change-password response. A success posts the MessageResponse body on the event bus
 * for the waiting screen. A failure stores the raw and parsed error on the PasswordApiCalls
 * instance, lets ErrorCodeHandler react to the status code and logs the URL and code to analytics.
 * Both paths end by dismissing the progress dialog, as does onFailure.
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

class ChangePasswordCallback(val service: PasswordApiCalls, val activity: Activity): Callback<MessageResponse>{
    override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
        when {
            response.isSuccessful -> {
                val list = response.body()!!
                EventBusHolder.optBus().post(list)
            }
            else ->{
                service.errorBody = response.errorBody()!!
                try {
                    service.error  = Gson().fromJson(service.errorBody.charStream(), ErrorResponse::class.java)
                    // The server's msg is passed on when the body parses. A parse failure lands in
                    // the catch and uses the handler's default message.
                    ErrorCodeHandler(response.code(), activity).handelErrorCode(service.error.msg)
                }catch (e: Exception){
                    ErrorCodeHandler(response.code(), activity).handelErrorCode()
                }
                AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
            }
        }
        AppUtils.dismissDialog()

    }

    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
        // Only IOException, a network-level failure, gets a toast.
        when(t) {
            is IOException -> activity.showToast(activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

}
