/*
 * Confirm button of the update dialog opened from the GPS permission listener.
 */
package com.rendania.customersocialapp.controller.activity;

import android.app.Dialog;
import android.view.View;

final class UpdateConfirmListener implements View.OnClickListener {


    final GpsPermissionListener listener;

    final Dialog dialog;

    UpdateConfirmListener(GpsPermissionListener listener, Dialog dialog){
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // check becomes true before startUpdate runs on the permission listener's activity, and
        // the dialog is cancelled afterwards.
        this.listener.activity.check = true;
        this.listener.activity.startUpdate();
        this.dialog.cancel();
    }
}
