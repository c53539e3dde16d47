/*
 * Handles the reply to the cost calculator request, whose body is a ServiceTypeKmPeriodResponse. A
 * successful body is posted on the event bus. An error body is stored on the cost estimation
 * service, parsed into an ErrorResponse and passed with the status code to ErrorCodeHandler. This
 * class sends nothing to analytics, and it dismisses the progress dialog after either branch of
 * onResponse as well as on failure.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.cost_calculator.ServiceTypeKmPeriodResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Response
import java.io.IOException

/**
 * Get Cost Calculator Result Callback
 */
class CostCalculatorResultCallback(private val costEstimationService:
                                   CostEstimationService,
                                   private val activity: Activity)
    : retrofit2.Callback<ServiceTypeKmPeriodResponse> {

    /**
     * On Service Failure
     */
    override fun onFailure(call: Call<ServiceTypeKmPeriodResponse>, t: Throwable) {
        // Only an IOException shows the internet toast; other throwables close the dialog
        // silently.
        if(t is IOException)
            activity.showToast(activity.getString(R.string.internet_issue))
        AppUtils.dismissDialog()
    }

    /**
     * On API Response received
     */
    override fun onResponse(call: Call<ServiceTypeKmPeriodResponse>,
                            response: Response<ServiceTypeKmPeriodResponse>) {

        // Handle Success
        if(response.isSuccessful)
            // The parsed body of a 2xx reply is posted; the dismissal after the if/else still runs
            // for this case.
            EventBusHolder.optBus().post(response.body()!!)

        // Handle Error
        else {

            // Parse Error
            costEstimationService.errorBody = response.errorBody()!!
            // Malformed JSON, or an exception while reading the stream or msg, drops to the catch,
            // which calls the handler from the status code alone.
            try {
                // Parse Error Object from JSON
                costEstimationService.error = Gson().fromJson(costEstimationService.
                        errorBody.charStream(), ErrorResponse::class.java)

                // Handle API Error Code
                ErrorCodeHandler(response.code(), activity).
                        handelErrorCode(costEstimationService.error.msg)

            } catch (e : Exception) {
                // Handle API Error Code
                ErrorCodeHandler(response.code(), activity).
                        handelErrorCode()
            }
        }
        // Dismiss
        AppUtils.dismissDialog()
    }
}
