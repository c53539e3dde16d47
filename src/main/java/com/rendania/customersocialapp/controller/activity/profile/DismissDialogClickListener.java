/*
 * Closes an AlertDialog through a shared Kotlin reference cell that is filled after this listener
 * is built. It behaves the same as CloseDialogClickListener.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class DismissDialogClickListener implements android.view.View.OnClickListener {
    final Ref.ObjectRef alertDialog;

    DismissDialogClickListener(Ref.ObjectRef alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // A null element means the dialog was never assigned, which raises
        // UninitializedPropertyAccessException.
        AlertDialog dialog = (AlertDialog) this.alertDialog.element;
        if (dialog != null) {
            dialog.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
            throw null;
        }
    }
}
