/*
 * Click handler that closes the alert dialog it was built with, and does nothing if that dialog is
 * already hidden.
 */
package com.rendania.customersocialapp.adapter;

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
        // Checking isShowing first means a second tap on an already closed dialog does not dismiss
        // it again.
        if (dialog.isShowing()) {
            this.alertDialog.dismiss();
        }
    }
}
