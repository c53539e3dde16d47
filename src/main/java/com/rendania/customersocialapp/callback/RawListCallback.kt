/*
 * Delivers any response whose success body is a list. The body is cast to List<*> and posted on
 * the bus as it is. An HTTP error is parsed into the RegisterService holder and passed to
 * ErrorCodeHandler with its msg. If parsing fails, the handler is called with the status code
 * alone.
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
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class RawListCallback(private val holder: RegisterService, private val activity: Activity) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (t) {
            is IOException -> {
                val msg = activity.getString(R.string.internet_issue)
                activity.showToast(msg)
            }
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            // A cast to List<*> is fully checked, so no suppression is needed, but a body that is
            // not a list still throws ClassCastException here.
            val response = response.body()!! as List<*>
            EventBusHolder.optBus().post(response)
        } else {
            holder.errorBody = response.errorBody()!!
            try {
                holder.error = Gson().fromJson<ErrorResponse>(holder.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(holder.error.msg)
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
        // This runs after either branch, so the dialog closes for both success and error.
        AppUtils.dismissDialog()
    }
}
