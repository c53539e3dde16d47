/*
 * Handles the reply to an RSA submission. A success posts the RsaSubmitResponse on the event bus
 * and confirms with a toast. An HTTP error records the raw and parsed error on the
 * ServiceRepository, lets ErrorCodeHandler react with the server message when it can be read, and
 * logs the call to analytics.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.j.RsaSubmitResponse
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class RsaSubmitCallback(private val service: ServiceRepository, private val activity: Activity) :
    Callback<RsaSubmitResponse?> {
    override fun onResponse(
        call: Call<RsaSubmitResponse?>,
        response: Response<RsaSubmitResponse?>
    ) {
        if (response.isSuccessful) {
            EventBusHolder.optBus().post(response.body()!!)
            // The confirmation toast appears only for a 2xx reply, after the event is posted.
            activity.showToast(activity.getString(R.string.rsa_submitted_msg))
        } else {
            // Overwrites any earlier error left on the shared repository by another call.
            service.errorBody = response.errorBody()!!
            try {
                service.error = Gson().fromJson(
                    service.errorBody.charStream(),
                    ErrorResponse::class.java
                )
                ErrorCodeHandler(response.code(), activity).handelErrorCode(service.error.msg)
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(
                call.request().url().toString(),
                response.code().toString()
            )
        }
        // Sits outside both branches, so the dialog closes on success and on error; onFailure
        // closes it separately.
        AppUtils.dismissDialog()
    }

    override fun onFailure(call: Call<RsaSubmitResponse?>, t: Throwable) {
        if (t is IOException) activity.showToast(activity.getString(R.string.internet_issue))
        AppUtils.dismissDialog()
    }
}
