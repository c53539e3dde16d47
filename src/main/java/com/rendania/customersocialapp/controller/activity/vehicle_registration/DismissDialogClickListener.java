/*
 * Closes the given alert dialog when its button is clicked.
 */
package com.rendania.customersocialapp.controller.activity.vehicle_registration;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

final class DismissDialogClickListener implements View.OnClickListener {
    final AlertDialog alertDialog;

    DismissDialogClickListener(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.alertDialog;
        Intrinsics.checkNotNullExpressionValue(dialog, "alertDialog");
        // A click on a dialog that is no longer showing does nothing, so repeated clicks cannot
        // dismiss it twice.
        if (dialog.isShowing()) {
            Dialog currentDialog = this.alertDialog;
            Intrinsics.checkNotNull(currentDialog);
            currentDialog.dismiss();
        }
    }
}
