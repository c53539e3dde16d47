/*
 * Handles a list request whose successful body is posted as a FeedbackStatusResponse on the bus
 * from EventBusHolder.optBus(). Status 412 gets its own branch. There, an ErrorResponse with
 * error_code 100 is posted to the bus instead of going to ErrorCodeHandler. Every other error is
 * parsed, stored on ServiceBookingApiCalls and handled generically. The dialog is dismissed at the
 * end of onResponse whatever the outcome.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.feedback.PostServiceItem
import com.rendania.customersocialapp.model.responses.service_history.FeedbackStatusResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ServiceHistoryListCallback(private val apiCalls: ServiceBookingApiCalls, private val activity: Activity) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        if (t is IOException) {
            activity.showToast(activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            // The cast checks only that the body is a List; because of erasure, the elements are
            // not checked until a subscriber reads them as PostServiceItem.
            val responseModel = response.body()!! as List<PostServiceItem>
            EventBusHolder.optBus().post(FeedbackStatusResponse(responseModel))
        } else {
            if (response.code() == 412) {
                apiCalls.errorBody = response.errorBody()!!
                try {
                    // Example: a 412 whose body parses to error_code 100 is posted on the bus, and
                    // error_code 7 goes to ErrorCodeHandler with its msg. If Gson yields null, the
                    // !! below throws and the catch runs the handler with no message.
                    apiCalls.error = Gson().fromJson(apiCalls.errorBody!!.charStream(), ErrorResponse::class.java)
                    // error code 100 is posted to subscribers instead of the generic error handling
                    if (apiCalls.error!!.error_code == 100) {
                        EventBusHolder.optBus().post(apiCalls.error)
                    } else
                        ErrorCodeHandler(response.code(), activity).handelErrorCode(apiCalls.error?.msg)
                    // Tracking sits inside the try here, so a 412 whose body fails to parse is not
                    // reported to AnalyticsEvents, unlike in the branch below.
                    AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
                } catch (ex: Exception) {
                    ErrorCodeHandler(response.code(), activity).handelErrorCode()
                }
            } else {
                // Any status other than 412 takes the same path as the other callbacks: store,
                // parse, handle, then track outside the try.
                apiCalls.errorBody = response.errorBody()!!
                try {
                    apiCalls.error = Gson().fromJson(apiCalls.errorBody!!.charStream(), ErrorResponse::class.java)
                    ErrorCodeHandler(response.code(), activity).handelErrorCode(apiCalls.error?.msg)

                } catch (ex: Exception) {
                    ErrorCodeHandler(response.code(), activity).handelErrorCode()
                }

                AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
            }
        }
        AppUtils.dismissDialog()

    }

}
