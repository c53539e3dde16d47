/*
 * Handles an organisation address lookup. A successful OrgAddressResponse is posted on the event
 * bus. On failure, the status code chooses between two paths: a 412 is turned into a bus event,
 * and any other code is shown through ErrorCodeHandler. Both error paths first store the raw error
 * body and its parsed ErrorResponse on the holder. Analytics tracking and dialog dismissal run on
 * every non-2xx response, and the dialog is also dismissed when the request fails outright.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.model.responses.address.OrgAddressResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * On a 412 error the parsed error message is posted on the event bus as a [MessageResponse];
 * other errors go to the error code handler.
 */
class ConditionalErrorCallback(private val holder: AddressLookupCaller, private val activity: Activity) : Callback<OrgAddressResponse> {
    override fun onFailure(call: Call<OrgAddressResponse>, t: Throwable) {
        if (t is IOException) {
            showToast(activity, activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<OrgAddressResponse>, response: Response<OrgAddressResponse>) {
        if (response.isSuccessful) {
            EventBusHolder.optBus().post(response.body()!!)
        } else {
            // For example, a 412 whose body parses to msg "X" reaches subscribers as
            // MessageResponse("X") with no handler call. A 404 with the same body goes to
            // handelErrorCode("X") instead.
            if (response.code() == 412) {
                holder.errorBody = response.errorBody()!!
                try {
                    holder.error = Gson().fromJson(holder.errorBody.charStream(), ErrorResponse::class.java)
                    // Subscribers to MessageResponse receive the server's 412 message and decide
                    // how to show it. No toast or dialog is raised from here.
                    EventBusHolder.optBus().post(MessageResponse(holder.error.msg))
                } catch (e: Exception) {
                    // A 412 body that cannot be parsed does not reach the bus. It falls back to
                    // the handler with only the status code.
                    ErrorCodeHandler(response.code(), activity).handelErrorCode()
                }
            } else {
                holder.errorBody = response.errorBody()!!
                try {
                    holder.error = Gson().fromJson(holder.errorBody.charStream(), ErrorResponse::class.java)
                    // Every non-412 error takes this path, with the server's msg when parsing
                    // succeeds.
                    ErrorCodeHandler(response.code(), activity).handelErrorCode(holder.error.msg)
                } catch (e: Exception) {
                    ErrorCodeHandler(response.code(), activity).handelErrorCode()
                }
            }
            // Both the 412 path and the other error path are tracked, so a 412 is still recorded
            // in analytics.
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
        AppUtils.dismissDialog()
    }
}
