/*
 * Receives a HolidayModel response and routes it. A successful body is posted through
 * EventBusHolder.optBus() for subscribers. Error responses are decoded into ErrorResponse and left
 * on the ServiceBookingApiCalls instance along with the raw error body. Error handling then passes
 * the status code to ErrorCodeHandler, reports the URL and code to AnalyticsEvents and dismisses
 * the dialog. Connection failures also dismiss the dialog, with a toast when the throwable is an
 * IOException.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.e.HolidayModel
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ServiceDetailCallback(private val apiCalls: ServiceBookingApiCalls, private val activity: Activity) : Callback<HolidayModel> {
    override fun onFailure(call: Call<HolidayModel>, t: Throwable) {
        if (t is IOException) {
            activity.showToast(activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<HolidayModel>, response: Response<HolidayModel>) {
        if (response.isSuccessful) {
            EventBusHolder.optBus().post(response.body()!!)
        } else {
            apiCalls.errorBody = response.errorBody()!!
            try {
                // If Gson yields null, the safe call hands the handler a null message instead of
                // taking the fallback branch.
                apiCalls.error = Gson().fromJson(apiCalls.errorBody!!.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(apiCalls.error?.msg)
            } catch (ex: Exception) {
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
            AppUtils.dismissDialog()
        }
    }

}
