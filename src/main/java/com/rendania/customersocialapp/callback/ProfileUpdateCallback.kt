/*
 * Handles the reply to the user details update, whose body is a UserDetailsResponse, and logs each
 * outcome under the ProfileService and updateUserDetails tags. A success posts the body on the
 * event bus and logs it as JSON. An error body is kept on the profile service, parsed into an
 * ErrorResponse, passed to ErrorCodeHandler and logged, then the URL and status code are tracked
 * in analytics. A failure shows a toast and a log line only for an IOException. The progress
 * dialog is dismissed on every path.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.profile.UserDetailsResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Response
import java.io.IOException

/**
 * For posting UserDetailsResponse on Event Bus Success
 */
class ProfileUpdateCallback(private val profileService: ProfileService,
                            private val activity: Activity)
    : retrofit2.Callback<UserDetailsResponse> {

    /**
     * On Service Failure
     */
    override fun onFailure(call: Call<UserDetailsResponse>, t: Throwable) {
        // Only an IOException gets the toast and the log line; any other throwable just closes the
        // dialog.
        if (t is IOException) {
            activity.showToast(activity.getString(R.string.internet_issue))
            LogUtils.printAPILog("ProfileService", "updateUserDetails", "Failure: $t")
        }
        // Dismissal comes after the if block, so it runs whatever the throwable type.
        AppUtils.dismissDialog()
    }

    /**
     * On API Response received
     */
    override fun onResponse(call: Call<UserDetailsResponse>,
                            response: Response<UserDetailsResponse>) {

        // Handle Success
        if (response.isSuccessful) {
            // The body of the 2xx reply is posted on the bus before it is logged.
            EventBusHolder.optBus().post(response.body()!!)
            // body() is called a second time here; Retrofit returns the same parsed object, which
            // Gson serializes for the log.
            LogUtils.printAPILog("ProfileService", "updateUserDetails", "Response - Success: ${Gson().toJson(response.body()!!)}")
        }

        // Handle Error
        else {

            // Parse Error
            profileService.errorBody = response.errorBody()!!
            // A parse failure, or an exception while reading msg, moves to the catch, which calls
            // the handler from the status code alone and writes no error log line.
            try {
                // Parse Error Object from JSON
                profileService.error = Gson().fromJson(profileService.
                        errorBody.charStream(), ErrorResponse::class.java)

                // Handle API Error Code
                ErrorCodeHandler(response.code(), activity).
                        handelErrorCode(profileService.error.msg)

                // This is reached only when parsing and handling succeed, so it logs the parsed
                // error object.
                LogUtils.printAPILog("ProfileService", "updateUserDetails", "Response - Error: ${Gson().toJson(profileService.error)}")

            } catch (e : Exception) {
                // Handle API Error Code
                ErrorCodeHandler(response.code(), activity).
                        handelErrorCode()
            }
            // API Event
            AnalyticsEvents.trackAPI("${call.request().url()}", "${response.code()}")
        }
        // Outside the if/else, so the dialog closes after both success and error responses.
        AppUtils.dismissDialog()
    }
}
