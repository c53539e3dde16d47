/*
 * Handles the outcome of a Retrofit call that returns MessageResponse. A 2xx body is posted to the
 * event bus. An error body is parsed into ErrorResponse, stored on the repository and handed to
 * ErrorCodeHandler together with the HTTP code. The repository's errorBody and error fields are
 * shared state that each failed call overwrites.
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
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class CommonResponseCallback(
    private val repository: VehicleRepository,
    private val activity: Activity
) : Callback<MessageResponse> {

    /**
     * Runs when no HTTP response arrived. Only an IOException, such as a dropped connection, shows
     * the internet toast; any other throwable just reaches dismissDialog.
     */
    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
        if (t is IOException) {
            showToast(activity,activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
        if (response.isSuccessful) {
            // isSuccessful holds for codes 200 to 299.
            val updateResponse = response.body()!!
            EventBusHolder.optBus().post(updateResponse)
        } else {
            repository.errorBody = response.errorBody()!!
            // If the body is not ErrorResponse JSON, the catch still passes the code, e.g. 500, to
            // handelErrorCode, just without a message.
            try {
                repository.error =
                    Gson().fromJson(
                        repository.errorBody.charStream(),
                        ErrorResponse::class.java
                    )

                ErrorCodeHandler(
                    response.code(),
                    activity
                ).handelErrorCode(repository.error.msg)
            }
            catch (e : java.lang.Exception){
                ErrorCodeHandler(
                    response.code(),
                    activity
                ).handelErrorCode()
            }
            // Only non-2xx responses are reported to analytics, as the URL plus the code as text,
            // e.g. "404".
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
            AppUtils.dismissDialog()
        }
    }
}
