/*
 * Last step of the snapshot chain. It stores the map snapshot and writes it as CustomerSocial.png
 * in the trip activity's history directory, then has the activity generate its PDF.
 */
package com.rendania.customersocialapp.controller.activity;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.rendania.customersocialapp.utils.LogUtils;

import java.io.FileOutputStream;

public final class MainThreadSnapshotSaver implements GoogleMap.SnapshotReadyCallback {


    private Bitmap bitmap;

    final MainThreadSnapshotCallback callback;

    MainThreadSnapshotSaver(MainThreadSnapshotCallback callback){
        this.callback = callback;

    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public void onSnapshotReady(@NonNull Bitmap snapshot) {
        this.bitmap = snapshot;

        try {

            // A missing history directory or any write failure jumps to the catch, which skips
            // generatePDF.
            FileOutputStream out = new FileOutputStream(callback.tripActivity.historyDir + "/CustomerSocial.png");
            Bitmap currentBitmap = this.bitmap;
            if (currentBitmap != null) {
                // PNG is lossless, so compress ignores the quality value 90.
                currentBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            }

            callback.tripActivity.generatePDF();

        } catch (Exception e) {
            // getMessage() can be null, so an empty string is logged instead.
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
