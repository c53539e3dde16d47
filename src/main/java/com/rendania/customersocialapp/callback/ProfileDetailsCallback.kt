/*
 * Handles the reply to the user details request, whose body is a ProfileResponse, and logs each
 * outcome under the ProfileService and getUserDetails tags. A successful body is posted on the
 * event bus and logged as JSON. An error body is stored on the profile service, parsed into an
 * ErrorResponse, passed to ErrorCodeHandler and logged, and the URL and status code are sent to
 * analytics. A failure shows a toast and a log line only for an IOException. The progress dialog
 * is dismissed after every path.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.profile.ProfileResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Response
import java.io.IOException

/**
 * Profile Callback
 * For posting ProfileResponse on Event Bus Success
 */
class ProfileDetailsCallback(private val profileService: ProfileService,
                             private val activity: Activity)
    : retrofit2.Callback<ProfileResponse> {

    /**
     * On Service Failure
     */
    override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
        // Only I/O failures, such as lost connectivity, get the toast and the log line; other
        // throwables only dismiss the dialog.
        if (t is IOException) {
            activity.showToast(activity.getString(R.string.internet_issue))
            LogUtils.printAPILog("ProfileService", "getUserDetails", "Failure: $t")
        }
        AppUtils.dismissDialog()
    }

    /**
     * On API Response received
     */
    override fun onResponse(call: Call<ProfileResponse>,
                            response: Response<ProfileResponse>) {

        // Handle Success
        if(response.isSuccessful) {
            // The body is held in a local so that the same object is both posted and serialized
            // for the log.
            val pResponse = response.body()!!
            EventBusHolder.optBus().post(pResponse)
            // Gson turns the response back into JSON, so the log shows every field of the received
            // profile.
            LogUtils.printAPILog("ProfileService", "getUserDetails", "Response - Success: ${Gson().toJson(pResponse)}")
        }

        // Handle Error
        else {

            // Parse Error
            profileService.errorBody = response.errorBody()!!
            // Invalid ErrorResponse JSON, or an exception while reading the stream or msg, jumps
            // to the catch and skips the error log line below.
            try {
                // Parse Error Object from JSON
                profileService.error = Gson().fromJson(profileService.
                        errorBody.charStream(), ErrorResponse::class.java)

                // Handle API Error Code
                ErrorCodeHandler(response.code(), activity).
                        handelErrorCode(profileService.error.msg)

                // This line runs only after parsing and handling have succeeded, so it logs the
                // parsed ErrorResponse rather than the raw body.
                LogUtils.printAPILog("ProfileService", "getUserDetails", "Response - Error: ${Gson().toJson(profileService.error)}")

            } catch (e : Exception) {
                // Handle API Error Code
                ErrorCodeHandler(response.code(), activity).
                        handelErrorCode()
            }

            // API Event
            AnalyticsEvents.trackAPI("${call.request().url()}", "${response.code()}")
        }
        // Placed after the if/else, so the dialog is closed on success as well as on error.
        AppUtils.dismissDialog()
    }
}
