/*
 * Handles the plain-string response of the getLatLongFromGoogleMap request made for
 * ServiceCenterLocatorService. Each outcome is logged through printAPILog. A success is only
 * logged; its body is not posted or stored. Errors write the body and parsed ErrorResponse onto
 * the locatorService passed in, show the message through ErrorCodeHandler and track the URL and
 * code. Every path ends by dismissing the dialog.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.utils.printAPILog
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ServiceCenterLatLongCallback(private val locatorService: ServiceCenterLocatorService, val activity: Activity) :
    Callback<String> {

    override fun onFailure(call: Call<String>, t: Throwable) {
        // Only IOException is logged and shown as a toast; other throwables are silent.
        if(t is IOException){
            printAPILog("ServiceCenterLocatorService","getLatLongFromGoogleMap - response - failure ",t.toString())
            val msg = activity.getString(R.string.internet_issue)
            activity.showToast(msg)

        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {

        // Here dismissDialog is called inside each branch rather than once after the if, so both
        // branches must keep their own call.
        if (response.isSuccessful) {
            val data = response.body()!!
            // Gson().toJson on a String yields it as a quoted JSON string, so the logged text has
            // escaped quotes.
            printAPILog("ServiceCenterLocatorService","getLatLongFromGoogleMap - response - success ",Gson().toJson(data))
            AppUtils.dismissDialog()
        } else {
            locatorService.errorBody = response.errorBody()!!
            // The log call sits inside the try, so an exception thrown while logging also leads to
            // the code-only handler.
            try {
                printAPILog("ServiceCenterLocatorService","getLatLongFromGoogleMap - response - error ",Gson().toJson(locatorService.errorBody))
                locatorService.error =
                    Gson().fromJson(locatorService.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(locatorService.error.msg)
            }catch (e: Exception){
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            // Tracking follows the error handling, so it runs after either branch of the try.
            AnalyticsEvents.trackAPI(call.request().url().toString(),response.code().toString())
            AppUtils.dismissDialog()
        }
    }

}
