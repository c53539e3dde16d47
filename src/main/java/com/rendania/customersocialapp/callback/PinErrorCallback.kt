/*
 * Handles a force-update check. A successful ForceUpdateResponse is posted on the event bus. A
 * non-2xx status is parsed into an ErrorResponse on the holder, passed to ErrorCodeHandler and
 * tracked in analytics. In onFailure, a certificate-pin mismatch gets its own toast, separate from
 * general connectivity failures, and then the progress dialog is dismissed.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.forceupdate.ForceUpdateResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import java.io.IOException
import javax.net.ssl.SSLPeerUnverifiedException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PinErrorCallback(private val holder: ForceUpdateCaller, private val activity: Activity) : Callback<ForceUpdateResponse> {

    override fun onFailure(call: Call<ForceUpdateResponse>, t: Throwable) {
        // SSLPeerUnverifiedException is a subclass of IOException, so it must be matched before
        // the generic IOException check. Otherwise a pinning failure would show the internet
        // toast.
        when (t) {
            is SSLPeerUnverifiedException -> showToast(activity, activity.getString(R.string.ssp_pin__issue))
            else -> {
                // Other IOExceptions, such as no network or a timeout, get the connectivity toast.
                // Throwables that are not IOExceptions show nothing.
                if (t is IOException) {
                    showToast(activity, activity.getString(R.string.internet_issue))
                }
            }
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<ForceUpdateResponse>, response: Response<ForceUpdateResponse>) {
        if (response.isSuccessful) {
            // The response object itself is the event, so subscribers register for
            // ForceUpdateResponse.
            EventBusHolder.optBus().post(response.body()!!)
        } else {
            holder.errorBody = response.errorBody()!!
            try {
                // A body that does not parse as ErrorResponse throws here, and the catch passes
                // only the status code to the handler.
                holder.error = Gson().fromJson(holder.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(holder.error.msg)
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            // The request URL and status code are tracked for each non-2xx force-update response.
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
    }
}
