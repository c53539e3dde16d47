/*
 * Delivers the guru list fetched through ServiceCenterLocatorService. A successful
 * GuruListResponse is posted on the event bus and logged as JSON. An error response is logged,
 * parsed into the service's error field and handed to ErrorCodeHandler with its status code.
 * Network IOExceptions are logged and shown as an internet-issue toast, while other throwables
 * only dismiss the dialog. Each branch dismisses the progress dialog itself rather than after the
 * when.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.guru.GuruListResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GuruListCallback(private val service: ServiceCenterLocatorService, private val activity: Activity): Callback<GuruListResponse> {
    override fun onFailure(call: Call<GuruListResponse>, t: Throwable) {
        when(t) {
            is IOException -> {
                LogUtils.printAPILog("ServiceCenterLocatorService"
                    ,"guruList - response - failure "
                    ,t.toString())
                activity.showToast(activity.getString(R.string.internet_issue))
            }
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<GuruListResponse>, response: Response<GuruListResponse>) {
        when {
            response.isSuccessful ->{
                // The dialog is dismissed before the body is read, so it closes even if the !! on
                // a missing body throws.
                AppUtils.dismissDialog()
                val guruListResponse = response.body()!!
                EventBusHolder.optBus().post(guruListResponse)
                LogUtils.printAPILog("ServiceCenterLocatorService"
                    ,"guruList - response - success "
                    , Gson().toJson(guruListResponse))
            }
            else ->{
                service.errorBody = response.errorBody()!!
                try {
                    // The error is logged before parsing, so it is recorded even when the JSON
                    // below fails to parse and the catch takes over.
                    LogUtils.printAPILog("ServiceCenterLocatorService"
                        ,"guruList - response - error "
                        , Gson().toJson(service.errorBody))
                    service.error = Gson().fromJson(service.errorBody.charStream(), ErrorResponse::class.java)
                    ErrorCodeHandler(response.code(), activity)
                        .handelErrorCode(service.error.msg)
                }catch (e: Exception){
                    ErrorCodeHandler(response.code(), activity).handelErrorCode()
                }
                // Analytics records each non-2xx response as its request URL plus the status code
                // as text, for example "404".
                AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
                AppUtils.dismissDialog()
            }
        }

    }

}
