/*
 * Does for the labour rate request what the cost estimate callback does: it posts the
 * LabourRateResponse to the bus, or routes the status code and parsed error message to
 * ErrorCodeHandler. The error body and parsed ErrorResponse are stored on the shared
 * CostEstimationService. A network failure shows a toast. The dialog is dismissed after every
 * outcome.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.cost_calculator.LabourRateResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class CostCalculatorSecondaryCallback(val service:CostEstimationService,val activity: Activity) :
    Callback<LabourRateResponse> {
    override fun onFailure(call: Call<LabourRateResponse>, t: Throwable) {
        if (t is IOException) {
            val message = activity.getString(R.string.internet_issue)
            activity.showToast(message)
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<LabourRateResponse>, response: Response<LabourRateResponse>) {
        // isSuccessful covers status codes 200 to 299; any other code is treated as an error, even
        // if it has a body.
        if (response.isSuccessful) {
            val responseData = response.body()!!
            EventBusHolder.optBus().post(responseData)
        }else {
            service.errorBody = response.errorBody()!!
            // Any exception in this block, whether from reading the stream, parsing it or reading
            // msg, still produces a message for the user through the code-only handler.
            try {
                service.error =
                    Gson().fromJson(service.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(service.error.msg)
            }catch (e: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
        }
        AppUtils.dismissDialog()
    }
}
