/*
 * Handles the reply to a Retrofit call that returns an AccountResponse. A successful body is
 * posted on the shared event bus. An HTTP error body is stored on the officer service, parsed into
 * an ErrorResponse and passed to ErrorCodeHandler; then the request URL and status code are sent
 * to analytics and the progress dialog is dismissed. A transport failure shows a toast only for an
 * IOException, then dismisses the dialog.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.officer.AccountResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Response
import java.io.IOException

/**
 * Account Callback
 * For posting AccountResponse on Event Bus Success
 */
class AccountCallback(private val officerService: TmlOfficerService,
                      private val activity: Activity)
    : retrofit2.Callback<AccountResponse> {

    /**
     * On Service Failure
     */
    override fun onFailure(call: Call<AccountResponse>, t: Throwable) {
        // Only an IOException, such as lost connectivity or a timeout, shows the internet toast;
        // any other throwable just dismisses the dialog.
        if(t is IOException)
            activity.showToast(activity.getString(R.string.internet_issue))
        AppUtils.dismissDialog()

    }

    /**
     * On API Response received
     */
    override fun onResponse(call: Call<AccountResponse>, response: Response<AccountResponse>) {

        // Handle Success
        if(response.isSuccessful)
            // A 2xx status posts the parsed body; unlike the error branch, this branch does no
            // analytics tracking and no dialog dismissal.
            EventBusHolder.optBus().post(response.body()!!)

        // Handle Error
        else {

            // Parse Error
            officerService.errorBody = response.errorBody()!!
            // If the body is not valid ErrorResponse JSON, or reading it or msg throws, the catch
            // calls the handler without a server message, so the status code alone decides the
            // reaction.
            try {
                // Parse Error Object from JSON
                officerService.error = Gson().fromJson(officerService.
                        errorBody.charStream(), ErrorResponse::class.java)

                // Handle API Error Code
                ErrorCodeHandler(response.code(), activity).
                        handelErrorCode(officerService.error.msg)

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
