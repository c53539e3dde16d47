/*
 * Handles the result of the cost estimate request through Retrofit's callback. A successful body
 * is posted to the bus from EventBusHolder, an error body is parsed and passed to
 * ErrorCodeHandler, and a network failure shows a toast. The raw and parsed error are written onto
 * the CostEstimationService passed in. Both methods dismiss the progress dialog as their last
 * step, whatever the outcome.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.cost_calculator.CostEstimateResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class CostCalculatorPrimaryCallback(val service: CostEstimationService,val activity: Activity) :
    Callback<CostEstimateResponse> {
    override fun onFailure(call: Call<CostEstimateResponse>, t: Throwable) {
        // Only IOException, which Retrofit raises for network-level failures, gets the internet
        // message; any other throwable reaches only the dialog dismissal.
        if (t is IOException) {
            val message = activity.getString(R.string.internet_issue)
            activity.showToast(message)
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<CostEstimateResponse>, response: Response<CostEstimateResponse>) {
        if (response.isSuccessful) {
            val responseData = response.body()!!
            EventBusHolder.optBus().post(responseData)
        } else {
            service.errorBody = response.errorBody()!!
            // A 400 whose JSON parses as ErrorResponse reaches handelErrorCode with its msg; an
            // HTML error page makes Gson throw, so the catch falls back to the overload that gets
            // only the status code.
            try {
                service.error = Gson().fromJson(service.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(service.error.msg)
            }catch (e: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
        }
        AppUtils.dismissDialog()
    }
}
