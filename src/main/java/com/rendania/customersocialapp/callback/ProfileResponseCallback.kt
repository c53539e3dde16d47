/*
 * Handles an RsaSubmitResponse returned through ServiceRepository. A 2xx body is posted to the
 * event bus. An error body is parsed into ErrorResponse, stored on the repository and passed with
 * the HTTP code to ErrorCodeHandler. dismissDialog follows every outcome.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.j.RsaSubmitResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ProfileResponseCallback(
    private val repository: ServiceRepository,
    private val activity: Activity
) : Callback<RsaSubmitResponse> {

    /**
     * Only an IOException triggers the internet toast; any other throwable just reaches
     * dismissDialog.
     */
    override fun onFailure(call: Call<RsaSubmitResponse>, t: Throwable) {
        if (t is IOException) {
            showToast(activity,activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<RsaSubmitResponse>, response: Response<RsaSubmitResponse>) {
        if (response.isSuccessful) {
            // isSuccessful covers codes 200 to 299, so a 204 with no body reaches the !! here.
            val registerResponse = response.body()!!
            EventBusHolder.optBus().post(registerResponse)
            AppUtils.dismissDialog()
        } else {
            // The repository's errorBody and error fields are overwritten on each failed call, and
            // the stream is consumed by the parse below.
            repository.errorBody = response.errorBody()!!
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
            } catch (e : java.lang.Exception){
                // Used when the body is not ErrorResponse JSON; the handler receives only the HTTP
                // code.
                ErrorCodeHandler(
                    response.code(),
                    activity
                ).handelErrorCode()
            }

            // Records the URL and status code, e.g. "401", for non-2xx responses only.
            AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
        }
        // Runs after both branches, so a successful response calls dismissDialog twice.
        AppUtils.dismissDialog()
    }
}
