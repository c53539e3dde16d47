/*
 * Handles the result of a cost-calculator city request. A successful body is posted on the shared
 * event bus. An error response is parsed into an ErrorResponse and passed with its status code to
 * ErrorCodeHandler. A network IOException shows an internet-issue toast. The raw error body and
 * the parsed error are written into the CostEstimationService's errorBody and error fields, so
 * code that reads them sees the latest failed call. Both callbacks end by dismissing the progress
 * dialog.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.cost_calculator.CostCalCityResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CostCalculatorCallback(val service: CostEstimationService, val activity: Activity): Callback<CostCalCityResponse> {
    override fun onResponse(call: Call<CostCalCityResponse>, response: Response<CostCalCityResponse>) {
        when {
            response.isSuccessful -> {
                // A successful response must carry a body; the !! turns a missing one into a
                // NullPointerException before anything is posted.
                val list = response.body()!!
                EventBusHolder.optBus().post(list)
            }
            else ->{
                service.errorBody = response.errorBody()!!
                try {
                    service.error  = Gson().fromJson(service.errorBody.charStream(),
                        ErrorResponse::class.java)
                    ErrorCodeHandler(response.code(), activity).handelErrorCode(service.error.msg)
                }catch (e: Exception){
                    ErrorCodeHandler(response.code(), activity).handelErrorCode()
                }
                AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
            }
        }
        AppUtils.dismissDialog()
    }

    override fun onFailure(call: Call<CostCalCityResponse>, t: Throwable) {
        when(t) {
            is IOException -> activity.showToast(activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

}
