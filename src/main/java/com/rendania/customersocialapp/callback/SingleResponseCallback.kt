/*
 * Delivers a registration verification result. The typed RegVerifyResponse body is posted on the
 * bus from EventBusHolder.optBus(). An HTTP error is parsed into RegisterService's errorBody and
 * error before ErrorCodeHandler handles the status code. Its steps match OtpUserCallback apart
 * from the body type, including dismissing the dialog last.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.RegVerifyResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Callback for the registration verification response. It posts RegVerifyResponse on success and
 * fills RegisterService on error.
 */
class SingleResponseCallback(private val holder: RegisterService, private val activity: Activity) : Callback<RegVerifyResponse> {
    override fun onFailure(call: Call<RegVerifyResponse>, t: Throwable) {
        // Only an IOException produces a toast; anything else leaves the user with just the
        // dismissed dialog.
        when (t) {
            is IOException -> {
                val msg = activity.getString(R.string.internet_issue)
                activity.showToast(msg)
            }
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<RegVerifyResponse>, response: Response<RegVerifyResponse>) {
        if (response.isSuccessful) {
            val regVerifyResponse = response.body()!!
            EventBusHolder.optBus().post(regVerifyResponse)
        } else {
            holder.errorBody = response.errorBody()!!
            try {
                holder.error = Gson().fromJson<ErrorResponse>(holder.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(holder.error.msg)
            } catch (e: Exception) {
                // This is reached when Gson cannot parse the error body as ErrorResponse, for
                // instance an HTML error page, and the handler then gets only the status code.
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
        AppUtils.dismissDialog()
    }
}
