/*
 * Handles the MessageResponse of a RegisterService call. A 2xx body goes to the event bus; an
 * error body is parsed into ErrorResponse on the service and passed with the HTTP code to
 * ErrorCodeHandler. dismissDialog runs at the end of both callbacks, after all other handling.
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
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class DialogResponseCallback(
    private val service: RegisterService,
    private val activity: Activity
) : Callback<MessageResponse> {

    /**
     * Only an IOException shows the internet toast; other throwables fall straight through to
     * dismissDialog.
     */
    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
        if (t is IOException) {
            showToast(activity,activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
        if (response.isSuccessful) {
            val otpResponse = response.body()!!
            EventBusHolder.optBus().post(otpResponse)
        } else {
            // The raw body and parsed error are kept on the service, replacing values from any
            // earlier failed call.
            service.errorBody = response.errorBody()!!
            try {
                service.error =
                    Gson().fromJson(
                        service.errorBody.charStream(),
                        ErrorResponse::class.java
                    )

                ErrorCodeHandler(
                    response.code(),
                    activity
                ).handelErrorCode(service.error.msg)
            }
            catch (e : java.lang.Exception){
                // Reached when Gson throws on a non-JSON body, e.g. an HTML error page, so only
                // the status code drives the handling.
                ErrorCodeHandler(
                    response.code(),
                    activity
                ).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
        // Placed outside the if, so it runs for success and error responses alike.
        AppUtils.dismissDialog()
    }
}
