/*
 * Cancels a dialog when a view is clicked. The dialog is read from a shared Kotlin reference cell
 * at click time, not when the listener is built.
 */
package com.rendania.customersocialapp.utils.booking;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Ref;

final class ConfirmationCancelAltListener implements View.OnClickListener {
    
    /**
     * The element must hold a Dialog by the first click, but it may be assigned after
     * construction.
     */
    final Ref.ObjectRef confirmationDialog;
    
    ConfirmationCancelAltListener(Ref.ObjectRef confirmationDialog) {
        this.confirmationDialog = confirmationDialog;
    }
    
    @Override
    public final void onClick(View v) {
        ((Dialog) confirmationDialog.element).cancel();
    }
}
