/*
 * Closes a dialog when a view is tapped, reading the dialog from a shared reference at click time
 * rather than at construction.
 */
package com.rendania.customersocialapp.booking.adapter;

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
        // A null here means the dialog was never stored in the reference, and the call fails with
        // an uninitialized-property error instead of dismissing.
        if (alertDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
        }
        alertDialog.dismiss();
    }
}
