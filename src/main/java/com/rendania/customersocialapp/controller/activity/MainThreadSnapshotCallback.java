/*
 * First step of a snapshot chain: when the camera move ends, it registers a map-loaded listener.
 * That listener hands the snapshot to a saver, which writes a PNG and a PDF.
 */
package com.rendania.customersocialapp.controller.activity;

import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;

public final class MainThreadSnapshotCallback implements GoogleMap.CancelableCallback {

    final GPSTripTrackerActivity tripActivity;

    MainThreadSnapshotCallback(GPSTripTrackerActivity tripActivity){
        this.tripActivity = tripActivity;
    }

    @Override
    public void onFinish() {
        assert Looper.myLooper() == Looper.getMainLooper();

            MainThreadSnapshotSaver snapshotSaver = new MainThreadSnapshotSaver(this);
            GoogleMap googleMap = tripActivity.googleMap;
            if (googleMap != null) {
                googleMap.setOnMapLoadedCallback(new MainThreadMapLoadedListener(this, snapshotSaver));
            }
    }

    /**
     * A cancelled camera move produces no snapshot.
     */
    @Override
    public void onCancel() {
    }

}
