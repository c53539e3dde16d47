/*
 * Click handler that closes the given alert dialog if it is still on screen.
 */
package com.rendania.customersocialapp.controller.activity.my_bookings;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

final class DialogDismissClickListener implements View.OnClickListener {
    final AlertDialog alertDialog;

    DialogDismissClickListener(AlertDialog dialog) {
        this.alertDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.alertDialog;
        Intrinsics.checkNotNullExpressionValue(dialog, "alertDialog");
        // The isShowing check means a repeated tap leaves an already closed dialog alone; a null
        // dialog fails the null check before this point.
        if (dialog.isShowing()) {
            Dialog shownDialog = this.alertDialog;
            Intrinsics.checkNotNull(shownDialog);
            shownDialog.dismiss();
        }
    }
}
