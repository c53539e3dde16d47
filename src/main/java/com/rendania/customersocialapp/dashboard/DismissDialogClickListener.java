/*
 * Dismisses a dialog on tap, reading it from a shared reference only when clicked, so the dialog
 * may be created and stored after the listener.
 */
package com.rendania.customersocialapp.dashboard;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class DismissDialogClickListener implements View.OnClickListener {
    final Ref.ObjectRef $alertDialog;

    DismissDialogClickListener(Ref.ObjectRef objectRef) {
        this.$alertDialog = objectRef;
    }

    @Override
    public final void onClick(View it) {
        AlertDialog alertDialog = (AlertDialog) this.$alertDialog.element;
        // A reference still holding null fails with an uninitialized-property error rather than
        // doing nothing.
        if (alertDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
        }
        alertDialog.dismiss();
    }
}
