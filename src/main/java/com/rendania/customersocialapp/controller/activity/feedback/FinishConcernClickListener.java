/*
 * Click handler that ends the raise-concern flow. It dismisses the dialog, finishes the activity
 * and sets AppUtils' shared finished flag.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Ref;

final class FinishConcernClickListener implements View.OnClickListener {
    final RaiseConcernActivity activity;
    /**
     * The dialog is held in a Ref.ObjectRef and read only on click, so it can be assigned after
     * this listener is built. It must be non-null by then.
     */
    final Ref.ObjectRef<AlertDialog> alertDialog;

    FinishConcernClickListener(RaiseConcernActivity activity, Ref.ObjectRef<AlertDialog> alertDialog) {
        this.activity = activity;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = (AlertDialog) this.alertDialog.element;
        dialog.dismiss();
        this.activity.finish();
        AppUtils.Companion.setFinished(true);
    }
}
