/*
 * Follows the same flow as the cost-calculator callback, for calls that return a MessageResponse.
 * Success posts the body on the event bus. An HTTP error is parsed into ErrorResponse on the
 * shared CostEstimationService fields and reported through ErrorCodeHandler. A transport failure
 * shows a toast only for IOException. The loading dialog is dismissed on every path, after the
 * event or error handling has run.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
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

class GenericResponseCallback(
    private val service: CostEstimationService,
    private val activity: Activity
) : Callback<MessageResponse> {

    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
        if (t is IOException) {
            activity.showToast(activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(
        call: Call<MessageResponse>,
        response: Response<MessageResponse>
    ) {
        if (response.isSuccessful) {
            EventBusHolder.optBus().post(response.body()!!)
        } else {

            service.errorBody = response.errorBody()!!
            // If the body is not valid ErrorResponse JSON, Gson throws and the catch reports only
            // the status code. For example, a 502 whose body is an HTML page reaches
            // handelErrorCode() with no message.
            try {
                service.error =
                    Gson().fromJson(service.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(
                    response.code(),
                    activity
                ).handelErrorCode(service.error.msg)

            } catch (e: Exception) {
                ErrorCodeHandler(
                    response.code(),
                    activity
                ).handelErrorCode()
            }
        }
        // Runs after both branches, so the dialog also closes when the error was reported without
        // a message.
        AppUtils.dismissDialog()
    }

}
