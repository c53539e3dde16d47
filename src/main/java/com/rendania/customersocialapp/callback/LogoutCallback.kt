/*
 * Handles the logout request, whose response body is never read. On success it posts the fixed
 * string "Logout Successfully" on the event bus, so subscribers react to that string rather than
 * to response data. On an HTTP error the body is stored on the RegisterService holder, parsed into
 * an ErrorResponse for ErrorCodeHandler and tracked in analytics. The dialog is dismissed for
 * every outcome.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Callback for logout API
 *
 */
class LogoutCallback : Callback<ResponseBody> {

    /**
     * Holds errorBody and error for failed logout responses.
     */
    private var holder: RegisterService? = null
    private var mActivity: Activity? = null

    constructor(holder: RegisterService, mActivity: Activity) {
        this.holder = holder
        this.mActivity = mActivity
    }

    /**
     * Only an IOException shows the toast; the dialog closes for any throwable.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        if (t is IOException) {
            showToast(mActivity!!, mActivity!!.getString(R.string.internet_issue));
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            // The posted event is a constant string, and the successful ResponseBody is ignored.
            EventBusHolder.optBus().post("Logout Successfully")
        } else {
            holder!!.errorBody = response.errorBody()!!
            try {
                // The error body is read from the holder's copy, so it has to be assigned first.
                holder!!.error = Gson().fromJson<ErrorResponse>(holder!!.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), mActivity!!).handelErrorCode(holder!!.error.msg)
            } catch (e: Exception) {
                // If the error JSON cannot be parsed, only the status code is handed to the
                // handler.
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
