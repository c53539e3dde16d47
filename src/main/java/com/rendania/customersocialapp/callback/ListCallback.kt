/*
 * Handles calls whose body arrives untyped. A successful body is cast to a List and posted on the
 * event bus. An error response is parsed into an ErrorResponse stored on the
 * ServiceCenterLocatorService, reported through ErrorCodeHandler and tracked in analytics. An
 * IOException failure shows the internet-issue toast.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ListCallback(private val service: ServiceCenterLocatorService, private val activity: Activity): Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when(t) {
            is IOException -> activity.showToast(activity.getString(R.string.internet_issue))
        }
        AppUtils.dismissDialog()
    }
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when {
            response.isSuccessful ->{
                val list = response.body()!!
                // The cast checks only that the body is a List, not its element type, and any
                // other body type throws ClassCastException here. Subscribers receive the body as
                // a bare List.
                EventBusHolder.optBus().post(list as List<*>)
            }
            else ->{
                service.errorBody = response.errorBody()!!
                try {
                    service.error = Gson().fromJson(service.errorBody.charStream(), ErrorResponse::class.java)
                    ErrorCodeHandler(response.code(), activity)
                        .handelErrorCode(service.error.msg)
                }catch (e: Exception){
                    // This branch is reached when parsing or the message-based call throws, and
                    // only the status code is reported.
                    ErrorCodeHandler(response.code(), activity).handelErrorCode()
                }
                AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
                AppUtils.dismissDialog()
            }
        }
    }

}
