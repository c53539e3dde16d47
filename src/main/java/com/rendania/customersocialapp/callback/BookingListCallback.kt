/*
 * Handles the reply to a Retrofit call that returns a list of strings. On a successful reply the
 * list is posted on the app event bus for whichever subscriber wants it. On an error reply the raw
 * error body and its parsed ErrorResponse are kept on the shared ServiceBookingApiCalls, so they
 * stay readable after this callback returns, and the status code goes to ErrorCodeHandler and
 * analytics.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class BookingListCallback(private val serviceBookingApiCalls: ServiceBookingApiCalls,
                          private val mActivity: Activity) : Callback<List<String>> {
    override fun onResponse(call: Call<List<String>>, response: Response<List<String>>) {
        // isSuccessful is true for codes 200 to 299, so a reply such as 401 or 500 takes the else
        // branch.
        if (response.isSuccessful) {
            val bean = response.body()!!
            EventBusHolder.optBus().post(bean)

        } else {
            serviceBookingApiCalls.errorBody = response.errorBody()!!
            try {
                val gson = Gson()
                // If the body is not ErrorResponse JSON, the exception goes to the catch, which
                // still reports the code but without a server message.
                serviceBookingApiCalls.error = gson.fromJson(serviceBookingApiCalls.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode(serviceBookingApiCalls.error.msg)
            } catch (e: Exception) {
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode()
            }

            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
            AppUtils.dismissDialog()
        }
    }

    override fun onFailure(call: Call<List<String>>, t: Throwable) {
        if (t is IOException) {
            showToast(mActivity, mActivity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }
}
