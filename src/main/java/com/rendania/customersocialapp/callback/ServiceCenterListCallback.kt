/*
 * Handles the response of the lastVisitedServiceLocatorCenters request for
 * ServiceCenterLocatorService. A successful list is wrapped in ServiceCenterListResponse and
 * posted to the bus, then logged. An error status is logged, parsed into ErrorResponse on the
 * shared locatorService, shown through ErrorCodeHandler and tracked with URL and code. An
 * IOException is logged and shown as a toast. The dialog is dismissed in onFailure and in the
 * error branch.
 */
package com.rendania.customersocialapp.callback

import android.app.Activity
import com.google.gson.Gson
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AnalyticsEvents
import com.rendania.customersocialapp.model.responses.ErrorResponse
import com.rendania.customersocialapp.model.responses.servicecenterlocator.ServiceCenterListResponse
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceDealer
import com.rendania.customersocialapp.utils.events.EventBusHolder
import com.rendania.customersocialapp.utils.printAPILog
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.error.ErrorCodeHandler
import com.rendania.customersocialapp.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ServiceCenterListCallback(val locatorService: ServiceCenterLocatorService, val activity: Activity) :
    Callback<List<Any>> {
    override fun onFailure(call: Call<List<Any>>, t: Throwable) {
        // Other throwables skip both the log and the toast and only close the dialog.
        if(t is IOException){
            printAPILog("ServiceCenterLocatorService","lastVisitedServiceLocatorCenters - response - failure ",t.toString())
            val msg = activity.getString(R.string.internet_issue)
            activity.showToast(msg)
        }
        AppUtils.dismissDialog()
    }

    override fun onResponse(call: Call<List<Any>>, response: Response<List<Any>>) {
        // On success dismissDialog is not called in this method, so the progress dialog closes
        // only if code elsewhere dismisses it.
        if (response.isSuccessful) {
            val data = response.body()!!
            // Wrapping the list in ServiceCenterListResponse gives bus subscribers one concrete
            // event type to receive instead of a raw List. An empty list is still wrapped and
            // posted.
            EventBusHolder.optBus().post(ServiceCenterListResponse(data as List<ServiceDealer>))
            // Logging follows the post, so subscribers receive the event before the log line is
            // written.
            printAPILog("ServiceCenterLocatorService","lastVisitedServiceLocatorCenters - response - success ",Gson().toJson(data))
        } else {
            locatorService.errorBody = response.errorBody()!!
            // The log, the parse and the msg read share this try, so a failure in any of them
            // sends only the status code to handelErrorCode.
            try {
                printAPILog("ServiceCenterLocatorService","lastVisitedServiceLocatorCenters - response - error ",Gson().toJson(locatorService.errorBody))
                locatorService.error =
                    Gson().fromJson(locatorService.errorBody.charStream(), ErrorResponse::class.java)
                ErrorCodeHandler(response.code(), activity).handelErrorCode(locatorService.error.msg)
            }catch (e:Exception){
                ErrorCodeHandler(response.code(), activity).handelErrorCode()
            }
            // The URL and status code are tracked after the error is shown, whichever branch of
            // the try ran.
            AnalyticsEvents.trackAPI(call.request().url().toString(),response.code().toString())
            AppUtils.dismissDialog()
        }
    }
}
