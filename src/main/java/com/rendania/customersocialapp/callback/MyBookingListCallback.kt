/*
 * Fetches the user's bookings as a list of MyBookingResponse and delivers them wrapped in
 * MyBookingResponseModel over the event bus. An error reply is parsed into ErrorResponse and
 * stored on BookingApiCalls before ErrorCodeHandler shows it and analytics logs the URL and code.
 * The progress dialog is dismissed after either branch of onResponse and again in onFailure, so
 * every outcome closes it.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.my_booking.MyBookingResponse
import com.rendania.customersocialapp.model.responses.my_booking.MyBookingResponseModel
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class MyBookingListCallback(private val bookingApiCalls: BookingApiCalls,
                            private val mActivity: Activity) : Callback<ArrayList<MyBookingResponse>> {
    override fun onResponse(call: Call<ArrayList<MyBookingResponse>>, response: Response<ArrayList<MyBookingResponse>>) {
        if (response.isSuccessful) {
            val bean = response.body()!!
            // Wrapping the list gives the posted event the MyBookingResponseModel type instead of
            // a bare ArrayList.
            val myBookingResponseModel = MyBookingResponseModel(bean)
            EventBusHolder.optBus().post(myBookingResponseModel)

        } else {
            bookingApiCalls.errorBody = response.errorBody()!!
            try {
                val gson = Gson()
                // The parsed error replaces any earlier value on the shared BookingApiCalls, so it
                // always reflects the latest failed call.
                bookingApiCalls.error = gson.fromJson(bookingApiCalls.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode(bookingApiCalls.error.msg)
            } catch (e: Exception) {
                // Used when the error JSON cannot be parsed, so the handler works from the status
                // code with no message text.
                ErrorCodeHandler(response.code(), mActivity).handelErrorCode()
            }

            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
        // This sits outside the if/else, so the dialog closes on success as well as on an error
        // status.
        AppUtils.dismissDialog()
    }

    override fun onFailure(call: Call<ArrayList<MyBookingResponse>>, t: Throwable) {
        // A network-level IOException gets the internet toast; other throwables skip it but still
        // close the dialog below.
        if (t is IOException) {
            showToast(mActivity, mActivity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }
}
