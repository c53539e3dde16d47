/*
 * Delivers the outcome of the OTP user request. The success body is posted on the bus from
 * EventBusHolder.optBus(). An HTTP error is parsed into the RegisterService holder's errorBody and
 * error fields and handed to ErrorCodeHandler. Unlike the feedback callbacks, it writes no API
 * log. It dismisses the dialog after its branch has run rather than before.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.OtpUserResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Callback for the OTP user request. It posts OtpUserResponse on success and stores error details
 * in RegisterService.
 */
class OtpUserCallback(private val holder: RegisterService, private val activity: Activity) : Callback<OtpUserResponse> {
    override fun onFailure(call: Call<OtpUserResponse>, t: Throwable) {
        // Only an IOException produces the internet_issue toast; other throwables fall straight
        // through to the dismissal.
        when (t) {
            is IOException -> {
                val msg = activity.getString(R.string.internet_issue)
                activity.showToast(msg)
            }
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<OtpUserResponse>, response: Response<OtpUserResponse>) {
        if (response.isSuccessful) {
            val regVerifyResponse = response.body()!!
            EventBusHolder.optBus().post(regVerifyResponse)
        } else {
            holder.errorBody = response.errorBody()!!
            try {
                // charStream reads the OkHttp error body, which can be consumed only once, so
                // holder.errorBody cannot be read again after this parse.
                holder.error = Gson().fromJson<ErrorResponse>(holder.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(holder.error.msg)
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
        // This runs after either branch of onResponse, so the dialog closes on both success and
        // error.
        AppUtils.dismissDialog()
    }
}
