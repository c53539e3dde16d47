/*
 * Click handler that cancels the Dialog stored in a Kotlin reference cell, looking it up only when
 * the click happens.
 */
package com.rendania.customersocialapp.utils.booking;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Ref;

final class ConfirmationCancelListener implements View.OnClickListener {
    
    /**
     * The cast in onClick fails if the element is not a Dialog when the view is clicked.
     */
    final Ref.ObjectRef confirmationDialog;
    
    ConfirmationCancelListener(Ref.ObjectRef confirmationDialog) {
        this.confirmationDialog = confirmationDialog;
    }
    
    @Override
    public final void onClick(View v) {
        ((Dialog) confirmationDialog.element).cancel();
    }
}
