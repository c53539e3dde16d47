/*
 * Handles the check-user request. On success the CheckUserResponse body itself is posted on the
 * event bus. On an HTTP error the body is kept on the RegisterService holder, parsed into an
 * ErrorResponse whose msg goes to ErrorCodeHandler, and the URL and status are sent to analytics.
 * Unlike the cities and feedback callbacks, it writes no log lines. The dialog is dismissed after
 * either outcome.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.CheckUserResponse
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
 * Callback that posts the check user response to the event bus
 *
 */
class DefaultApiCallback : Callback<CheckUserResponse> {

    private var holder: RegisterService? = null
    private var mActivity: Activity? = null

    constructor(holder: RegisterService, mActivity: Activity) {
        this.holder = holder
        this.mActivity = mActivity

    }

    /**
     * Only an IOException gets the internet-issue toast; any failure closes the dialog.
     */
    override fun onFailure(call: Call<CheckUserResponse>, t: Throwable) {
        if (t is IOException) {
            showToast(mActivity!!, mActivity!!.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<CheckUserResponse>, response: Response<CheckUserResponse>) {
        if (response.isSuccessful) {
            // Subscribers receive the CheckUserResponse object itself, so they match on that type.
            EventBusHolder.optBus().post(response.body()!!)
        } else {
            holder!!.errorBody = response.errorBody()!!
            try {
                holder!!.error = Gson().fromJson<ErrorResponse>(
                    holder!!.errorBody.charStream(),
                    ErrorResponse::class.java
                )
                ErrorCodeHandler(response.code(), mActivity!!).handelErrorCode(holder!!.error.msg)
            } catch (e: Exception) {
                // Reached when the error body cannot be read as ErrorResponse JSON, so the handler
                // works from the status code alone.
                ErrorCodeHandler(response.code(), mActivity!!).handelErrorCode()
            }

            // Recorded for every unsuccessful status. For example, a 500 on this call sends the
            // request URL with the code string "500".
            AnalyticsEvents.trackAPI(
                call.request().url().toString(),
                response.code().toString()
            )

        }
        AppUtils.dismissDialog()

    }
}
