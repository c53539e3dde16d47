/*
 * Handles the result of the states request, whose response is a list of StateResponse, in the same
 * way as the other list callbacks. On success the list goes to the event bus and is logged. On an
 * HTTP error the raw error body and the parsed ErrorResponse are kept on the given
 * RegisterService, ErrorCodeHandler gets the code and message, and AnalyticsEvents records the URL
 * and status. Unlike the dealer-locator callback, AppUtils.dismissDialog is called last, after the
 * toast, event or error handling.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.StateResponse
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.showToast
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class RegisterStatesCallback(private val serviceErrorHolder: RegisterService, private val activity: Activity) : Callback<List<StateResponse>> {

    override fun onFailure(call: Call<List<StateResponse>>, t: Throwable) {
        // Only an IOException leads to the toast and log; other failures just reach the
        // dismissDialog call below.
        if (t is IOException) {
            val error = activity.getString(R.string.internet_issue)
            activity.showToast(error)
            LogUtils.printAPILog("RegisterService", "getStates", "Failure: ".plus(Gson().toJson(t.toString())))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<List<StateResponse>>, response: Response<List<StateResponse>>) {
        if (response.isSuccessful) {
            // A successful response with a null body throws at the !! before anything is posted or
            // logged.
            val resp = response.body()!!
            // The posted event is the List of StateResponse itself, so subscribers must match
            // that type.
            EventBusHolder.optBus().post(resp)
            LogUtils.printAPILog("RegisterService", "getStates", "Request - Success: ".plus(Gson().toJson(resp)))
        } else {
            // The raw body is kept on the service object before parsing, so it is set even when
            // the JSON parse below fails.
            serviceErrorHolder.errorBody = response.errorBody()!!
            try {
                // The char stream is consumed by this parse. A malformed body, or an ErrorResponse
                // without usable fields, falls into the catch branch, which reports only the
                // status code.
                serviceErrorHolder.error = Gson().fromJson<ErrorResponse>(serviceErrorHolder.errorBody.charStream(), ErrorResponse::class.java)
                val errorCodeHandler = ErrorCodeHandler(response.code(), activity)
                errorCodeHandler.handelErrorCode(serviceErrorHolder.error.msg)
                LogUtils.printAPILog("RegisterService", "getStates", "Request - Error: ".plus(Gson().toJson(serviceErrorHolder.error)))
            } catch (e: Exception) {
                val errorCodeHandler = ErrorCodeHandler(response.code(), activity)
                errorCodeHandler.handelErrorCode()
            }
            // Tracked after either error branch, with the numeric status as a string, e.g. "500".
            val url = call.request().url().toString()
            AnalyticsEvents.trackAPI(url, response.code().toString())
        }
        AppUtils.dismissDialog()
    }
}
