/*
 * Cancel button of the update dialog shown from the GPS permission listener: it sets that
 * activity's check flag to false and closes the dialog.
 */
package com.rendania.customersocialapp.controller.activity;

import android.app.Dialog;
import android.view.View;

final class UpdateCancelListener implements View.OnClickListener {

    final GpsPermissionListener listener;

    final Dialog dialog;

    UpdateCancelListener(GpsPermissionListener listener, Dialog dialog){
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.listener.activity.check = false;
        this.dialog.cancel();
    }
}
