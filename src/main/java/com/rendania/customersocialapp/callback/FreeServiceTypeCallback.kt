/*
 * Receives the free-service-type response for the cost calculator. On success the body is posted
 * unchanged on the event bus. On an HTTP error the raw error body and its parsed ErrorResponse are
 * stored on the CostEstimationService instance, and ErrorCodeHandler acts on the status code, with
 * the server's msg when it parses and without it otherwise. Network failures show the internet
 * toast. Each path then dismisses the progress dialog.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.cost_calculator.ServiceTypeFreeResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Response
import java.io.IOException

/**
 * Get Cost Calculator Detail Callback
 */
class FreeServiceTypeCallback(private val costEstimationService:
                                    CostEstimationService,
                                    private val activity: Activity)
    : retrofit2.Callback<ServiceTypeFreeResponse> {

    /**
     * On Service Failure
     */
    override fun onFailure(call: Call<ServiceTypeFreeResponse>, t: Throwable) {
        // Non-IO throwables show nothing and only close the dialog.
        if(t is IOException)
            activity.showToast(activity.getString(R.string.internet_issue))
        AppUtils.dismissDialog()
    }

    /**
     * On API Response received
     */
    override fun onResponse(call: Call<ServiceTypeFreeResponse>,
                            response: Response<ServiceTypeFreeResponse>) {

        // Handle Success
        if(response.isSuccessful)
            // response.body() is asserted non-null, so a successful response with an empty body
            // throws here, before the dialog is dismissed.
            EventBusHolder.optBus().post(response.body()!!)

        // Handle Error
        else {

            // Parse Error
            costEstimationService.errorBody = response.errorBody()!!
            // Any exception from parsing or from reading msg switches to the handler call without
            // a message, so the error still reaches the user.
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
