/*
 * Receives the finished map snapshot and keeps it in bitmap. It writes the snapshot to
 * CustomerSocial.png under the trip activity's historyDir, then calls generatePDF on that
 * activity.
 */
package com.rendania.customersocialapp.controller.activity;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.rendania.customersocialapp.utils.LogUtils;

import java.io.FileOutputStream;

public final class SnapshotSaver implements GoogleMap.SnapshotReadyCallback {

    private Bitmap bitmap;

    final SnapshotCallback snapshotCallback;

    SnapshotSaver(SnapshotCallback snapshotCallback){
        this.snapshotCallback = snapshotCallback;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public void onSnapshotReady(@NonNull Bitmap snapshot) {
        this.bitmap = snapshot;

        try {

            // If the file cannot be opened, for example because historyDir does not exist, control
            // goes straight to the catch and no PDF is generated.
            FileOutputStream out = new FileOutputStream(snapshotCallback.tripActivity.historyDir + "/CustomerSocial.png");
            Bitmap currentBitmap = this.bitmap;
            if (currentBitmap != null) {
                // The quality argument 90 has no effect for PNG, which compress always writes
                // losslessly.
                currentBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            }

            snapshotCallback.tripActivity.generatePDF();

        } catch (Exception e) {
            // A null exception message is logged as an empty string.
            String message = e.getMessage();
            if (message == null) {
                message = "";
            }

            LogUtils.printLogs(GPSTripTrackerActivity.class, message);
        }

    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
