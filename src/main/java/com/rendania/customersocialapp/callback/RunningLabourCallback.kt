/*
 * Turns the reply to a running labour request into events. A successful RunningLabourResponse is
 * posted on the opt bus. For an error reply, the body is stored on the CostEstimationService,
 * parsed into its error field, and the parsed message drives ErrorCodeHandler. The progress dialog
 * is closed after a failure, a success and an error reply alike.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.cost_calculator.RunningLabourResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class RunningLabourCallback(
    private val service: CostEstimationService,
    private val activity: Activity
) : Callback<RunningLabourResponse> {

    override fun onFailure(call: Call<RunningLabourResponse>, t: Throwable) {
        // A network-level IOException gets the connectivity toast; other throwables only close the
        // dialog.
        if (t is IOException) {
            activity.showToast(activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(
        call: Call<RunningLabourResponse>,
        response: Response<RunningLabourResponse>
    ) {
        if (response.isSuccessful) {
            EventBusHolder.optBus().post(response.body()!!)
        } else {

            service.errorBody = response.errorBody()!!
            // If the body is not valid ErrorResponse JSON, Gson throws, and the catch falls back
            // to the handler's no-message variant, still keyed on the HTTP status code.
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
        AppUtils.dismissDialog()
    }

}
