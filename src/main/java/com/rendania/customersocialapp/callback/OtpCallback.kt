/*
 * Handles the response of a Retrofit call that yields an OtpResponse. A success posts the body on
 * the event bus for whichever screen subscribes to that type. On an error status, the
 * PasswordApiCaller receives the error body and the parsed ErrorResponse, ErrorCodeHandler reacts
 * to the status code, and analytics logs the URL and code. The shared progress dialog is dismissed
 * afterwards on every path.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.OtpResponse
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each error response overwrites any earlier errorBody and error values on the given
 * PasswordApiCaller.
 */
class OtpCallback(private val caller: PasswordApiCaller, private val activity: Activity) :
    Callback<OtpResponse> {

        override fun onFailure(call: Call<OtpResponse>, t: Throwable) {

            if (t is IOException)
showToast(
                        activity,
                        activity.getString(R.string.internet_issue)
                )
            AppUtils.dismissDialog()

        }

        override fun onResponse(call: Call<OtpResponse>, response: Response<OtpResponse>) {
            if (response.isSuccessful) {
                val repos = response.body()!!
                EventBusHolder.optBus().post(repos)
            } else {
                caller.errorBody = response.errorBody()!!
                try {
                    // For example, a 401 whose body parses passes its msg to ErrorCodeHandler
                    // along with code 401. A 401 with a non-JSON body falls to the catch and gets
                    // handelErrorCode() with only 401.
                    caller.error = Gson().fromJson(caller.errorBody!!.charStream(), ErrorResponse::class.java)
                    ErrorCodeHandler(response.code(), activity).handelErrorCode(caller.error!!.msg)
                } catch (e: Exception) {
                    ErrorCodeHandler(response.code(), activity).handelErrorCode()
                }

                AnalyticsEvents.trackAPI(
                        call.request().url().toString(),
                        response.code().toString()
                )
            }
            // Sits after both branches, so the dialog closes on success and on error alike.
            AppUtils.dismissDialog()
        }


}
