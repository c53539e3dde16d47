/*
 * Click handler that closes the dialog held in an ObjectRef and then finishes the dashboard
 * activity.
 */
package com.rendania.customersocialapp.controller.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Ref;

final class AlertDialogOkListener implements View.OnClickListener {

    final Ref.ObjectRef<AlertDialog> alertDialog;

    final DashboardActivity activity;

    AlertDialogOkListener(DashboardActivity activity, Ref.ObjectRef<AlertDialog> alertDialog){
        this.activity = activity;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog dialog = this.alertDialog.element;

        // The dialog is closed first, while the activity that owns its window is still alive.
        dialog.dismiss();
        this.activity.finish();
    }
}
