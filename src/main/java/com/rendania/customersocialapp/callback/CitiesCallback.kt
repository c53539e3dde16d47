/*
 * Handles the result of the cities request made through Retrofit. A successful list is posted on
 * the event bus from EventBusHolder and logged as JSON. An error response is stored on the
 * RegisterService holder, parsed into an ErrorResponse and handed to ErrorCodeHandler, then
 * reported to analytics with its URL and status code. Network failures only show a toast and write
 * a log line. Every path through onResponse and onFailure ends by dismissing the AppUtils dialog.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Callback for cities API
 *
 */
class CitiesCallback : Callback<List<Any>> {

    /**
     * Receives the raw error body and the parsed error of a failed response. Only the constructor
     * sets it, so the !! uses rely on that.
     */
    private var holder: RegisterService? = null
    private var mActivity: Activity? = null

    constructor(holder: RegisterService, mActivity: Activity) {
        this.holder = holder
        this.mActivity = mActivity
    }

    /**
     * Retrofit calls this when no HTTP response arrived. Only an IOException, such as a dropped
     * connection, gets the internet-issue toast and log line; the dialog still closes for any
     * throwable.
     */
    override fun onFailure(call: Call<List<Any>>, t: Throwable) {
        if (t is IOException) {
            showToast(mActivity!!, mActivity!!.getString(R.string.internet_issue));
            LogUtils.printAPILog("RegisterService", "getCities", "Failure: " + t.toString())
        }
        AppUtils.dismissDialog()
    }

    /**
     * A non-2xx status such as 404 still arrives here with isSuccessful false, so the else branch
     * handles errors sent by the server.
     */
    override fun onResponse(call: Call<List<Any>>, response: Response<List<Any>>) {
        if (response.isSuccessful) {
            val cities = response.body()!!
            EventBusHolder.optBus().post(cities)
            LogUtils.printAPILog("RegisterService", "getCities", "Response - Success: " + Gson().toJson(cities))
        } else {
            // This is stored before parsing because the parse reads the holder's copy. A malformed
            // or non-JSON body throws, and the catch then calls the handler without a message.
            holder!!.errorBody = response.errorBody()!!
            try {
                holder!!.error = Gson().fromJson<ErrorResponse>(holder!!.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), mActivity!!).handelErrorCode(holder!!.error.msg)
                LogUtils.printAPILog("RegisterService", "getCities", "Response - Error: " + Gson().toJson(holder!!.error))

            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), mActivity!!).handelErrorCode()
            }
            AnalyticsEvents.trackAPI(
                call.request().url().toString(),
                response.code().toString()
            )

        }
        AppUtils.dismissDialog()
    }
}
