/*
 * Click handler that wipes the saved vehicle location on VehicleFinderActivity. It acts only when
 * the activity's locationDialog is set. It cancels that dialog, blanks the last latitude and
 * longitude in SessionPreferences, calls changeViewOfButtons(false), then clears the map and
 * removes the current marker, and finally stops location updates.
 */
package com.rendania.customersocialapp.controller.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

final class LocationClearListener implements View.OnClickListener {
    LocationClearListener(VehicleFinderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A null locationDialog makes the whole click a no-op, including the removeLocationUpdate
        // call at the end.
        if (this.activity.locationDialog != null) {
            Dialog dialog = this.activity.locationDialog;
            if (dialog != null) {
                dialog.cancel();
            }

            SessionPreferences preferences = SessionPreferences.INSTANCE;
            Activity context = this.activity;
            String key = this.activity.getString(R.string.last_lat);
            // Empty strings are written rather than keys removed, so later readers of last_lat and
            // last_long get blank values.
            preferences.setString(context, key, "");
            preferences = SessionPreferences.INSTANCE;
            context = this.activity;
            key = this.activity.getString(R.string.last_long);
            preferences.setString(context, key, "");
            this.activity.changeViewOfButtons(false);
            if (this.activity.mMap != null) {
                GoogleMap map = this.activity.mMap;
                if (map != null) {
                    map.clear();
                }

                // The removal toast appears only when both the map and the current marker were
                // set.
                if (this.activity.mCurrLocationMarker != null) {
                    Marker marker = this.activity.mCurrLocationMarker;
                    if (marker != null) {
                        marker.remove();
                    }

                    context = this.activity;
                    String msgToDisplay = this.activity.getString(R.string.vehicle_remove_msg);
                    ViewUtilsKt.showToast(context, msgToDisplay);
                }
            }

            // Location updates are stopped even when the map was never created.
            this.activity.removeLocationUpdate();
        }

    }

    final VehicleFinderActivity activity;
}
