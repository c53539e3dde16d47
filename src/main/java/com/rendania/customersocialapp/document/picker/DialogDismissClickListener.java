/*
 * Closes an AlertDialog on click. It reads the dialog from a shared Kotlin Ref holder when the
 * click happens, so the dialog can be stored after this listener is built.
 */
package com.rendania.customersocialapp.document.picker;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class DialogDismissClickListener implements View.OnClickListener {
    final Ref.ObjectRef alertDialog;

    DialogDismissClickListener(Ref.ObjectRef alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View it) {
        AlertDialog dialog = (AlertDialog) alertDialog.element;
        // An unset holder raises UninitializedPropertyAccessException instead of failing on a
        // plain null dereference.
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
        }

        ((AlertDialog) dialog).dismiss();
    }
}
