/*
 * Handles a failed location-settings check for VehicleFinderActivity. The exception is read as an
 * ApiException, and its status code picks the path. Status 6 asks the user to resolve the settings
 * through a system dialog, whose result comes back to the activity under its
 * REQUEST_CHECK_SETTINGS code. Statuses 6 and 8502 both mark GPS as disabled on the activity. Any
 * other status does nothing.
 */
package com.rendania.customersocialapp.controller.activity;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.rendania.customersocialapp.utils.LogUtils;

final class GpsFailureListener implements OnFailureListener {
    GpsFailureListener(VehicleFinderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exception) {
        int statusCode = ((ApiException)exception).getStatusCode();
        switch(statusCode) {
            case 6:
                try {
                    ResolvableApiException rae = (ResolvableApiException)exception;
                    rae.startResolutionForResult(this.activity, this.activity.REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException sendException) {
                    // If the resolution intent cannot be sent, the exception's message is logged
                    // under the activity's class; a null message is logged as an empty string.
                    String message = exception.getMessage();
                    if (message == null) {
                        message = "";
                    }

                    String logMessage = message;
                    LogUtils.printLogs(VehicleFinderActivity.class, logMessage);
                }
                // falls through: GPS is marked disabled in both cases
            case 8502:
                this.activity.setGpsEnable(false);
            default:
        }
    }

    final VehicleFinderActivity activity;
}
