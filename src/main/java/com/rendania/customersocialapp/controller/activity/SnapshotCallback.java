/*
 * Camera callback that, when the move finishes, registers a map-loaded listener. This makes the
 * snapshot happen only after the map has loaded, and the saver then writes the PNG and PDF.
 */
package com.rendania.customersocialapp.controller.activity;

import com.google.android.gms.maps.GoogleMap;

public final class SnapshotCallback implements GoogleMap.CancelableCallback {

    final GPSTripTrackerActivity tripActivity;

    SnapshotCallback(GPSTripTrackerActivity tripActivity){
        this.tripActivity = tripActivity;
    }

    @Override
    public void onFinish() {
            SnapshotSaver snapshotSaver = new SnapshotSaver(this);
            GoogleMap googleMap = tripActivity.googleMap;
            if (googleMap != null) {
                googleMap.setOnMapLoadedCallback(new SnapshotMapLoadedListener(this, snapshotSaver));
            }

    }

    @Override
    public void onCancel() {
    }
}
