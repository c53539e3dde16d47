/*
 * Handles the Retrofit response carrying an AddressResponse for an AddressLookupCaller. Success
 * posts the body on the event bus. Error responses split on status code. A 412 has its server
 * message re-posted on the bus as a MessageResponse, so subscribers receive it like ordinary data.
 * Every other code goes through ErrorCodeHandler. Both error paths store the raw and parsed error
 * on the caller and are tracked in analytics. The progress dialog is dismissed on every outcome.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.model.responses.address.AddressResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileCallback(private val caller: AddressLookupCaller, private val activity: Activity) :
        Callback<AddressResponse> {


    override fun onFailure(call: Call<AddressResponse>, t: Throwable) {

        if (t is IOException)
            // The toast appears only for IOExceptions; other throwables close the dialog silently.
            showToast(activity, activity.getString(R.string.internet_issue))
        AppUtils.dismissDialog()

    }

    override fun onResponse(call: Call<AddressResponse>, response: Response<AddressResponse>) {
        if (response.isSuccessful) {
            val repos = response.body()!!
            EventBusHolder.optBus().post(repos)
        } else {
            // 412 errors are posted as a message instead of being handled directly
            if (response.code() == 412) {
                caller.errorBody = response.errorBody()!!
                try {
                    caller.error = Gson().fromJson(caller.errorBody!!.charStream(), ErrorResponse::class.java)

                    // For example, a 412 body whose msg field reads "x" posts MessageResponse("x")
                    // instead of showing an error through ErrorCodeHandler.
                    EventBusHolder.optBus().post(MessageResponse(caller.error!!.msg))
                } catch (e: Exception) {
                    // A 412 whose body cannot be parsed falls back to the same generic handling
                    // used for other codes.
                    ErrorCodeHandler(response.code(), activity).handelErrorCode()
                }

            } else {
                // Every status other than 412, such as 400 or 500, stores the body on the caller
                // and passes the server message to ErrorCodeHandler.
                caller.errorBody = response.errorBody()!!
                try {
                    caller.error = Gson().fromJson(caller.errorBody!!.charStream(), ErrorResponse::class.java)
                    ErrorCodeHandler(response.code(), activity).handelErrorCode(caller.error!!.msg)
                } catch (e: Exception) {
                    ErrorCodeHandler(response.code(), activity).handelErrorCode()
                }

            }
            // Tracks both error branches, 412 included; successes are not tracked.
            AnalyticsEvents.trackAPI(
                    call.request().url().toString(),
                    response.code().toString()
            )
        }
        AppUtils.dismissDialog()
    }


}
