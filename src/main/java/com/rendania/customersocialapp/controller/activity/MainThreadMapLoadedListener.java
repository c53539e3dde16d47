/*
 * Once the map has loaded, asks it for a snapshot delivered to the given saver.
 */
package com.rendania.customersocialapp.controller.activity;

import com.google.android.gms.maps.GoogleMap;

final class MainThreadMapLoadedListener implements GoogleMap.OnMapLoadedCallback {

    final MainThreadSnapshotSaver snapshotSaver;

    final MainThreadSnapshotCallback callback;

    MainThreadMapLoadedListener(MainThreadSnapshotCallback callback, MainThreadSnapshotSaver snapshotSaver){
        this.callback = callback;
        this.snapshotSaver = snapshotSaver;
    }

    @Override
    public final void onMapLoaded() {
        GoogleMap googleMap = callback.tripActivity.googleMap;
        // With no map at load time, no snapshot is taken and no PDF follows.
        if (googleMap != null) {
            googleMap.snapshot(this.snapshotSaver);
        }
    }
}
