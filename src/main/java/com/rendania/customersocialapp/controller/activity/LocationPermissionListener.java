/*
 * Dialog button handler that asks the system for fine-location permission; the answer returns to
 * VehicleFinderActivity's permission callback under its MY_PERMISSIONS_REQUEST_LOCATION code.
 * Which button was pressed is not checked.
 */
package com.rendania.customersocialapp.controller.activity;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

final class LocationPermissionListener implements DialogInterface.OnClickListener {
    LocationPermissionListener(VehicleFinderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, this.activity.MY_PERMISSIONS_REQUEST_LOCATION);
    }

    final VehicleFinderActivity activity;
}
