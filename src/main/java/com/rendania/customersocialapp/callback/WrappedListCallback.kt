/*
 * Receives an untyped successful body that is expected to be a list of strings. It wraps the body
 * in a ListResponse and posts that on the event bus, so subscribers get a ListResponse rather than
 * a bare List. Error responses are parsed into an ErrorResponse on the
 * ServiceCenterLocatorService, reported through ErrorCodeHandler and tracked in analytics. An
 * IOException failure shows the internet-issue toast.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.region.ListResponse
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WrappedListCallback(private val service: ServiceCenterLocatorService, private val activity: Activity): Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when(t) {
            is IOException -> activity.showToast(activity.getString(R.string.internet_issue))            
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when {
            response.isSuccessful ->{
                // Because of type erasure the cast checks only for a List, so non-String elements
                // are not caught here and fail only where an element is used as a String.
                val list = response.body()!! as List<String>
                EventBusHolder.optBus().post(ListResponse(list))
            }
            else ->{
                service.errorBody = response.errorBody()!!
                try {
                    service.error = Gson().fromJson(service.errorBody.charStream(), ErrorResponse::class.java)
                    ErrorCodeHandler(response.code(), activity)
                        .handelErrorCode(service.error.msg)
                }catch (e: Exception){
                    ErrorCodeHandler(response.code(), activity).handelErrorCode()
                }
                AnalyticsEvents.trackAPI(call.request().url().toString(), response.code().toString())
                AppUtils.dismissDialog()
            }
        }
    }
}
