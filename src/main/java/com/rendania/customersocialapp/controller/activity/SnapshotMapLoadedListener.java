/*
 * Map-loaded callback that requests a snapshot for the given saver. It reads the map through the
 * camera callback's activity at load time.
 */
package com.rendania.customersocialapp.controller.activity;

import com.google.android.gms.maps.GoogleMap;

final class SnapshotMapLoadedListener implements GoogleMap.OnMapLoadedCallback {

    final SnapshotSaver snapshotSaver;

    final SnapshotCallback snapshotCallback;

    SnapshotMapLoadedListener(SnapshotCallback snapshotCallback , SnapshotSaver snapshotSaver){
        this.snapshotCallback = snapshotCallback;
        this.snapshotSaver = snapshotSaver;
    }

    @Override
    public final void onMapLoaded() {
        GoogleMap googleMap = snapshotCallback.tripActivity.googleMap;
        // With no map at that moment, no snapshot is taken and the PDF step never runs.
        if (googleMap != null) {
            googleMap.snapshot(this.snapshotSaver);
        }
    }
}
