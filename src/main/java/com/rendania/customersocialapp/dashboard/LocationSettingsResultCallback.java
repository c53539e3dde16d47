/*
 * Acts on the outcome of a location-settings check for the service-center locator fragment. If the
 * settings already allow it, location updates start with the fragment itself as the listener; if
 * the user must change them, the system resolution dialog is launched with the fragment's
 * REQUEST_LOCATION code.
 */
package com.rendania.customersocialapp.dashboard;

import android.content.IntentSender;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResult;

import kotlin.jvm.internal.Intrinsics;

final class LocationSettingsResultCallback implements ResultCallback<LocationSettingsResult> {
    final ServiceCenterLocatorFragment locatorFragment;

    LocationSettingsResultCallback(ServiceCenterLocatorFragment serviceCenterLocatorFragment) {
        this.locatorFragment = serviceCenterLocatorFragment;
    }

    @Override
    public final void onResult(LocationSettingsResult locationSettingsResult) {
        Intrinsics.checkNotNullParameter(locationSettingsResult, "result");
        Status status = locationSettingsResult.getStatus();
        Intrinsics.checkNotNullExpressionValue(status, "result.status");
        int statusCode = status.getStatusCode();
        // Status code 0 is the Play services success code; the API client and the location request
        // both come from the fragment.
        if (statusCode == 0) {
            LocationServices.FusedLocationApi.requestLocationUpdates(this.locatorFragment.getMGoogleApiClient(), this.locatorFragment.getMLocationRequest(), this.locatorFragment);
        } else if (statusCode == 6) {
            try {
                ServiceCenterLocatorFragment serviceCenterLocatorFragment = this.locatorFragment;
                FragmentActivity activity = serviceCenterLocatorFragment.getActivity();
                Intrinsics.checkNotNull(activity);
                status.startResolutionForResult(activity, serviceCenterLocatorFragment.REQUEST_LOCATION);
            } catch (IntentSender.SendIntentException unused) {
            }
        }
    }
}
