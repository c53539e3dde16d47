/*
 * Click handler that closes the AlertDialog held in a Kotlin reference box shared with its
 * creator.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class DismissDialogClickListener implements View.OnClickListener {

    /**
     * Holds the dialog indirectly, so the box can be filled after this listener is created.
     */
    final Ref.ObjectRef alertDialog;

    DismissDialogClickListener(Ref.ObjectRef alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        Object dialog = this.alertDialog.element;
        // An unset box raises UninitializedPropertyAccessException rather than reaching dismiss.
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
        }
        ((AlertDialog)dialog).dismiss();
    }
}
