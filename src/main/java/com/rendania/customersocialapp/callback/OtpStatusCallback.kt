/*
 * Handles a Retrofit call whose reply is a MessageResponse. Successful replies are posted as-is on
 * the event bus. Error replies are parsed into an ErrorResponse that is kept on the
 * PasswordApiCaller, shown through ErrorCodeHandler and reported to analytics with the request URL
 * and status code. Transport failures show a connectivity toast only when they are IOExceptions.
 * Every outcome dismisses the progress dialog.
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

class OtpStatusCallback(private val caller: PasswordApiCaller, private val activity: Activity) :
    Callback<MessageResponse> {

        override fun onFailure(call: Call<MessageResponse>, t: Throwable) {

            if (t is IOException)
showToast(
                        activity,
                        activity.getString(R.string.internet_issue)
                )
            AppUtils.dismissDialog()

        }

        override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
            // isSuccessful is true for status codes 200 through 299; any other code, such as 404
            // or 500, takes the error branch.
            if (response.isSuccessful) {
                val repos = response.body()!!
                EventBusHolder.optBus().post(repos)
            } else {
                caller.errorBody = response.errorBody()!!
                try {
                    // A parse exception, or a null parse result tripping the !!, is caught so that
                    // the status code is still handled without a message.
                    caller.error = Gson().fromJson(caller.errorBody!!.charStream(), ErrorResponse::class.java)
                    ErrorCodeHandler(response.code(), activity).handelErrorCode(caller.error!!.msg)
                } catch (e: Exception) {
                    ErrorCodeHandler(response.code(), activity).handelErrorCode()
                }

                AnalyticsEvents.trackAPI(
                        call.request().url().toString(),
                        response.code().toString()
                )
            }
            // Runs on both branches; onFailure dismisses separately, so every outcome closes the
            // dialog.
            AppUtils.dismissDialog()
        }
}
