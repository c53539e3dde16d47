/*
 * Dismisses an AlertDialog kept in a shared Kotlin reference box when the bound view is clicked.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class DismissAlertClickListener implements View.OnClickListener {

    /**
     * The box is read at click time, so the dialog can be stored in it after this listener is
     * built.
     */
    final Ref.ObjectRef alertDialog;

    DismissAlertClickListener(Ref.ObjectRef alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        Object dialog = alertDialog.element;
        // An empty box throws UninitializedPropertyAccessException before any dismiss.
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
        }
        ((AlertDialog)dialog).dismiss();
    }
}
