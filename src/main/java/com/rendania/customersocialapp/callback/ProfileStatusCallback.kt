/*
 * Handles a Retrofit response typed as MessageResponse for a PasswordApiCaller. A successful reply
 * is posted on the event bus, where any MessageResponse subscriber receives it. A failed status
 * stores the error body and its parsed ErrorResponse on the caller, lets ErrorCodeHandler act on
 * the code and optional message, and logs the URL and code to analytics. Network failures that are
 * IOExceptions add a toast. Every result dismisses the dialog.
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

class ProfileStatusCallback(private val caller: PasswordApiCaller, private val activity: Activity) :
    Callback<MessageResponse> {

        override fun onFailure(call: Call<MessageResponse>, t: Throwable) {

            // Any non-IOException throwable gets no user message; only the dialog is closed.
            if (t is IOException)
showToast(
                        activity,
                        activity.getString(R.string.internet_issue)
                )
            AppUtils.dismissDialog()

        }

        override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
            if (response.isSuccessful) {
                val repos = response.body()!!
                EventBusHolder.optBus().post(repos)
            } else {
                caller.errorBody = response.errorBody()!!
                try {
                    // Parsing happens after errorBody is set, so the caller holds the raw body
                    // even when parsing throws and the catch runs the code-only handler.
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
            // Reached after either branch, so the dialog closes whether or not the status was
            // successful.
            AppUtils.dismissDialog()
        }

}
