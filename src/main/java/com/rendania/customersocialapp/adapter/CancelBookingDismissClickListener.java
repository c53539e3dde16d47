package com.rendania.customersocialapp.adapter;

import android.view.View;

import kotlin.jvm.internal.Ref;

/**
 * Only closes the dialog. The dialog must already be assigned before any click.
 */
final class CancelBookingDismissClickListener implements View.OnClickListener {
    // holds the dialog by reference, since it is assigned after this listener is created
    final Ref.ObjectRef<androidx.appcompat.app.AlertDialog> alertDialog;

    CancelBookingDismissClickListener(Ref.ObjectRef<androidx.appcompat.app.AlertDialog> alertDialog) {
        this.alertDialog = alertDialog;
    }

    /**
     * Only dismisses; nothing is reported to the adapter, so the booking stays as it was.
     */
    @Override
    public final void onClick(View it) {
        alertDialog.element.dismiss();
    }
}
