/*
 * Receives the maintenance-tips response as an untyped body and, on success, posts it on the event
 * bus inside MaintenanceTipsEvent. On an HTTP error it stores and parses the error body on
 * MaintenanceTipsCaller, passes its msg to ErrorCodeHandler, and logs the URL and status. The
 * dialog is dismissed after each response or failure.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.maintenance_tips.MaintenanceTipsEvent
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class MaintenanceTipsListCallback(
    private val caller: MaintenanceTipsCaller,
    private val mActivity: Activity
) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        if (t is IOException) {
            showToast(mActivity, mActivity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            EventBusHolder.optBus()
                .post(MaintenanceTipsEvent(response.body()!! as List<Nothing>))
        } else {
            caller.errorBody = response.errorBody()!!
            try {
                caller.error =
                    Gson().fromJson(
                        caller.errorBody.charStream(),
                        ErrorResponse::class.java
                    )
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode(caller.error.msg)
            } catch (e: Exception) {
                // Reached when reading or parsing the error body throws, for example on a non-JSON
                // body; the status code alone then decides the message.
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(
                "${call.request().url()}",
                "${response.code()}"
            )
        }
        AppUtils.dismissDialog()
    }
}
