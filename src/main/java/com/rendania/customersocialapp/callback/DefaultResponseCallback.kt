/*
 * Handles the reply to a Retrofit call that returns a MessageResponse, with the same flow as
 * BaseResponseCallback. A successful body is posted on the event bus. An error body is stored on
 * the profile service, parsed into an ErrorResponse and handed to ErrorCodeHandler, then the
 * request URL and status code go to analytics and the progress dialog is dismissed. A failed call
 * shows a toast only for an IOException and always closes the dialog.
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
 * Default Response Callback
 * For posting MessageResponse on Event Bus Success
 */
class DefaultResponseCallback(private val profileService: ProfileService,
                              private val activity: Activity)
    : retrofit2.Callback<MessageResponse> {

    /**
     * On Service Failure
     */
    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
        // The toast is shown for I/O failures alone; any other throwable only dismisses the
        // dialog.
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
            // On a 2xx status the body is posted and nothing else runs; analytics and dismissal
            // belong to the error branch.
            EventBusHolder.optBus().post(response.body()!!)

        // Handle Error
        else {

            // Parse Error
            profileService.errorBody = response.errorBody()!!
            // Any exception from parsing the stream or reading msg is caught, and the handler is
            // then called without a message so that the status code decides the reaction.
            try {
                // Parse Error Object from JSON
                profileService.error = Gson().fromJson(profileService.
                        errorBody.charStream(), ErrorResponse::class.java)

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
