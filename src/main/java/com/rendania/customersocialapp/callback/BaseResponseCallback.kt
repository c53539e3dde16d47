/*
 * Handles the reply to a Retrofit call that returns a MessageResponse, using the profile service
 * as shared storage for the last error. A success body goes onto the event bus. An error body is
 * kept on the service, parsed into an ErrorResponse and passed with its status code to
 * ErrorCodeHandler, then the URL and code are logged to analytics and the progress dialog is
 * closed. Network failures show a toast when the throwable is an IOException, and every failure
 * closes the dialog.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Response
import java.io.IOException

/**
 * Base Response Type Callback
 * For posting MessageResponse on Event Bus Success
 */
class BaseResponseCallback(private val profileService: ProfileService,
                           private val activity: Activity)
    : retrofit2.Callback<MessageResponse> {

    /**
     * On Service Failure
     */
    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
        // The internet toast is limited to I/O failures; for any other throwable the user sees
        // only the dialog closing.
        if(t is IOException)
            activity.showToast(activity.getString(R.string.internet_issue))
        AppUtils.dismissDialog()
    }

    /**
     * On API Response received
     */
    override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {

        // Handle Success
        if(response.isSuccessful)
            // The success branch only posts the body; dialog dismissal and analytics happen on the
            // error branch alone.
            EventBusHolder.optBus().post(response.body()!!)

        // Handle Error
        else {

            // Parse Error
            profileService.errorBody = response.errorBody()!!
            // The error stream is read once here. A parse failure, or an exception while reading
            // msg, falls to the catch, which calls the handler with only the status code.
            try {
                // Parse Error Object from JSON
                profileService.error = Gson().fromJson(profileService.errorBody.
                        charStream(), ErrorResponse::class.java)

                // Handle API Error Code
                ErrorCodeHandler(response.code(), activity).
                        handelErrorCode(profileService.error.msg)

            } catch (e : Exception) {
                // Handle API Error Code
                ErrorCodeHandler(response.code(), activity).
                        handelErrorCode()
            }

            // API Event
            AnalyticsEvents.trackAPI("${call.request().url()}", "${response.code()}")

            // Dismiss
            AppUtils.dismissDialog()
        }
    }
}
