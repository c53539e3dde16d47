/*
 * Handles the problem-description list. A successful list is wrapped in a
 * ProblemDescriptionResponseModel and posted on the event bus. An HTTP error is stored on the
 * ProblemApiCalls instance, parsed where possible, handed to ErrorCodeHandler and logged to
 * analytics with the request URL and status code. An IOException shows the internet toast, and
 * every path dismisses the progress dialog.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.servicebooking.ProblemDescriptionResponse
import com.rendania.customersocialapp.model.responses.servicebooking.ProblemDescriptionResponseModel
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ProblemDescriptionsCallback(private val problemApiCalls: ProblemApiCalls,
                              private val mActivity: Activity) : Callback<List<ProblemDescriptionResponse>> {
    override fun onResponse(call: Call<List<ProblemDescriptionResponse>>, response: Response<List<ProblemDescriptionResponse>>) {

        if (response.isSuccessful) {
            val bean = response.body()!!
            // Wrapping the list gives the posted event its own class instead of a bare List.
            val problemDescriptionResponseModel = ProblemDescriptionResponseModel(bean)
            EventBusHolder.optBus().post(problemDescriptionResponseModel)

        } else {
            problemApiCalls.errorBody = response.errorBody()!!
            try {
                val gson = Gson()
                problemApiCalls.error = gson.fromJson(problemApiCalls.errorBody.charStream(), ErrorResponse::class.java)
                // If the error body fails to parse, or msg cannot be read, the catch below falls
                // back to the handler's default message.
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode(problemApiCalls.error.msg)
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode()
            }

            // Logged only for HTTP errors. Network failures reach onFailure and are not tracked.
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
        AppUtils.dismissDialog()
    }

    override fun onFailure(call: Call<List<ProblemDescriptionResponse>>, t: Throwable) {

        if (t is IOException) {
            showToast(mActivity, mActivity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }
}
