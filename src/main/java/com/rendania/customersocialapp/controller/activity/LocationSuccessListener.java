/*
 * Runs when the location-settings check succeeds: it calls VehicleFinderActivity.saveLocation
 * first, then marks GPS as enabled, the counterpart to GpsFailureListener's disabling path.
 */
package com.rendania.customersocialapp.controller.activity;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

final class LocationSuccessListener implements OnSuccessListener<LocationSettingsResponse> {
    LocationSuccessListener(VehicleFinderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(LocationSettingsResponse response) {
        this.activity.saveLocation();
        this.activity.setGpsEnable(true);
    }

    final VehicleFinderActivity activity;
}
