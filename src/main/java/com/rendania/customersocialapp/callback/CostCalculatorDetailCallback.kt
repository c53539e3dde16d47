/*
 * Handles the reply to a cost-calculator request made through CostEstimationService, and closes
 * the loading dialog whatever the outcome. A successful body is posted on the event bus as a
 * RunningPartsResponse, so subscribers to that type receive it. An error reply is first stored on
 * the service's errorBody and error fields, which are shared state. It is then parsed and passed,
 * with its HTTP status, to ErrorCodeHandler.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.cost_calculator.RunningPartsResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class CostCalculatorDetailCallback(
    private val service: CostEstimationService,
    private val activity: Activity
) : Callback<RunningPartsResponse> {

    override fun onFailure(call: Call<RunningPartsResponse>, t: Throwable) {
        // Only network-level IOExceptions show the connection toast. Any other throwable ends
        // silently, apart from dismissing the dialog.
        if (t is IOException) {
            activity.showToast(activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(
        call: Call<RunningPartsResponse>,
        response: Response<RunningPartsResponse>
    ) {
        if (response.isSuccessful) {
            EventBusHolder.optBus().post(response.body()!!)
        } else {

            // Stored before parsing because the next step reads the stream back from this service
            // field, and a response body stream can be read only once.
            service.errorBody = response.errorBody()!!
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
