/*
 * Asks for fine location permission when a dialog button is pressed, using the fragment's
 * MY_PERMISSIONS_REQUEST_LOCATION as the request code.
 */
package com.rendania.customersocialapp.dashboard;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

final class LocationPermissionClickListener implements DialogInterface.OnClickListener {
    final ServiceCenterLocatorFragment this$0;

    LocationPermissionClickListener(ServiceCenterLocatorFragment serviceCenterLocatorFragment) {
        this.this$0 = serviceCenterLocatorFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FragmentActivity activity = this.this$0.getActivity();
        Intrinsics.checkNotNull(activity);
        // The answer arrives in the hosting activity's onRequestPermissionsResult under that same
        // code, so the handler there must match it. A fragment with no activity makes checkNotNull
        // throw instead.
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, this.this$0.MY_PERMISSIONS_REQUEST_LOCATION);
    }
}
