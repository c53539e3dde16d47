/*
 * Closes the confirmation dialog stored in a shared reference and does nothing else. The reference
 * is read at tap time, and if it is still unset, an uninitialized-property exception is thrown.
 */
package com.rendania.customersocialapp.controller.activity.reminder;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class DismissDialogClickListener implements View.OnClickListener {
    final Ref.ObjectRef alertDialog;

    DismissDialogClickListener(Ref.ObjectRef alertDialog) {
        this.alertDialog = alertDialog;
    }

    public final void onClick(View it) {
        Object dialog = this.alertDialog.element;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
            throw null;
        }
        ((AlertDialog)dialog).dismiss();
    }
}
