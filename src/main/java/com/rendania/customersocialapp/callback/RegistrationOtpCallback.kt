/*
 * Handles the reply to an OTP request made through RegisterService. A successful reply's
 * OtpResponse is posted on the opt event bus. An error reply is stored on the RegisterService,
 * parsed into an ErrorResponse for ErrorCodeHandler, and reported to analytics with its URL and
 * status code. The progress dialog is dismissed after success, after an error reply and after a
 * transport failure.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.OtpResponse
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Callback for OTP API
 *
 */
class RegistrationOtpCallback : Callback<OtpResponse> {

    /**
     * Both fields are set once by the constructor and then read with !! in the callbacks.
     */
    private var holder: RegisterService? = null
    private var mActivity: Activity? = null

    constructor(holder: RegisterService, mActivity: Activity) {
        this.holder = holder
        this.mActivity = mActivity
    }

    override fun onFailure(call: Call<OtpResponse>, t: Throwable) {
        // Only an IOException, such as no connection or a timeout, shows the connectivity toast;
        // any other throwable just closes the dialog.
        if (t is IOException) {
            showToast(mActivity!!, mActivity!!.getString(R.string.internet_issue));
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<OtpResponse>, response: Response<OtpResponse>) {
        if (response.isSuccessful) {
            val result = response.body()!!
            EventBusHolder.optBus().post(result)
        } else {
            holder!!.errorBody = response.errorBody()!!
            try {
                holder!!.error = Gson().fromJson<ErrorResponse>(holder!!.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), mActivity!!).handelErrorCode(holder!!.error.msg)
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), mActivity!!).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(
                call.request().url().toString(),
                response.code().toString()
            )
        }
        AppUtils.dismissDialog()
    }
}
