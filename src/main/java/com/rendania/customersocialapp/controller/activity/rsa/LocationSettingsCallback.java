package com.rendania.customersocialapp.controller.activity.rsa;

import android.content.IntentSender;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResult;

/**
 * Reacts to the location-settings check by starting updates or asking the user to change settings.
 */
final class LocationSettingsCallback<R extends Result> implements ResultCallback<LocationSettingsResult> {

    final RSAActivity activity;

    LocationSettingsCallback(RSAActivity rsaActivity) {
        this.activity = rsaActivity;
    }

    //ResultCallback<LocationSettingsResult>
    @Override
    public final void onResult(LocationSettingsResult result) {
        Status status = result.getStatus();

        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                // Only on success are updates requested, with the activity itself as the location
                // listener.
                LocationServices.FusedLocationApi.requestLocationUpdates(activity.mGoogleApiClient,
                        activity.getMLocationRequest(), this.activity);
                // All location settings are satisfied. The client can initialize location
                // requests here.
                break;
            // The result of the dialog comes back to the activity's onActivityResult under
            // REQUEST_LOCATION.
            case CommonStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not satisfied. But could be fixed by showing the user
                // a dialog.
                try {
                    // Show the dialog by calling startResolutionForResult(), which allows the app to display the dialog.
                    status.startResolutionForResult(this.activity, activity.REQUEST_LOCATION);
                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
                // Any other status code, such as settings that cannot be changed, falls through
                // and starts no updates.
                break;
        }
    }
}
