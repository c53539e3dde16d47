/*
 * Handles the maintenance-cost list response. A successful list is wrapped in ListResponse and
 * posted on the event bus. An error response is stored on MaintenanceCostCaller, parsed as
 * ErrorResponse, passed to ErrorCodeHandler and then logged to analytics. The progress dialog is
 * closed after every response and every failure.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.maintenance.ListResponse
import com.rendania.customersocialapp.model.responses.maintenance.MaintenanceCostModel
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class BusListCallback(private val caller: MaintenanceCostCaller, private val mActivity: Activity) :
    Callback<ArrayList<MaintenanceCostModel>> {

    override fun onFailure(call: Call<ArrayList<MaintenanceCostModel>>, t: Throwable) {
        if (t is IOException) {
            showToast(mActivity, mActivity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<ArrayList<MaintenanceCostModel>>, response: Response<ArrayList<MaintenanceCostModel>>) {
        if (response.isSuccessful) {
            // The list is wrapped so the posted event has its own type instead of being a bare
            // ArrayList.
            EventBusHolder.optBus().post(ListResponse(response.body()!!))
        } else {
            // The body is stored on the caller before parsing because the parse reads from
            // caller.errorBody. If the JSON cannot be read or mapped, the catch falls back to the
            // handler without a message.
            caller.errorBody = response.errorBody()!!
            try {
                caller.error =
                    Gson().fromJson(
                        caller.errorBody.charStream(),
                        ErrorResponse::class.java
                    )
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode(caller.error.msg)
            } catch (e: Exception) {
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
