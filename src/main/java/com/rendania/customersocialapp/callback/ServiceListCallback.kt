/*
 * Loads a list of ProblemModel through ProblemApiCalls and posts the list on the event bus when
 * the status is 2xx. Otherwise the error body is decoded into ErrorResponse and kept on
 * ProblemApiCalls, ErrorCodeHandler shows the server message or a code-only fallback, and
 * analytics records the URL and code. The dialog is dismissed after onResponse whichever branch
 * runs, and also in onFailure.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.ProblemModel
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ServiceListCallback(private val problemApiCalls: ProblemApiCalls,
                          private val mActivity: Activity) : Callback<List<ProblemModel>> {
    override fun onResponse(call: Call<List<ProblemModel>>, response: Response<List<ProblemModel>>) {
        // A success code such as 200 posts the body; any other code takes the error branch.
        if (response.isSuccessful) {
            val body = response.body()!!
            EventBusHolder.optBus().post(body)

        } else {
            problemApiCalls.errorBody = response.errorBody()!!
            try {
                val gson = Gson()
                // A JSON mismatch here skips the message call and drops to the catch.
                problemApiCalls.error = gson.fromJson(problemApiCalls.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), this.mActivity).handelErrorCode(problemApiCalls.error.msg)
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode()
            }

            // The status is sent as text, so a 400 reply is logged as "400".
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
        // Outside both branches, so the dialog closes on success and on an error status alike.
        AppUtils.dismissDialog()
    }

    override fun onFailure(call: Call<List<ProblemModel>>, t: Throwable) {
        // Only IOException gets the connectivity toast before the dialog closes.
        if (t is IOException) {
            showToast(mActivity, mActivity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }
}
