/*
 * Click handler for a custom logout dialog on the PIN screen. It logs out through SetPinActivity
 * and then closes the dialog kept in a shared Kotlin reference holder.
 */
package com.rendania.customersocialapp.controller.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class PinLogoutDialogClickListener implements View.OnClickListener {
    final SetPinActivity activity;
    final Ref.ObjectRef<?> alertDialog;

    PinLogoutDialogClickListener(SetPinActivity activity, Ref.ObjectRef<?> dialogRef) {
        this.activity = activity;
        this.alertDialog = dialogRef;
    }

    @Override
    public final void onClick(View view) {
        // Logout runs before the holder is checked, so it still happens when the holder is empty
        // and the call then throws UninitializedPropertyAccessException.
        activity.logout();
        Object obj = this.alertDialog.element;
        if (obj != null) {
            ((AlertDialog) obj).dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
            throw null;
        }
    }
}
