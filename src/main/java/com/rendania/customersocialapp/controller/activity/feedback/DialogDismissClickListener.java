/*
 * Click handler that closes the edit-concern flow from its alert dialog. If the dialog is still
 * showing, it dismisses it, finishes the activity and sets AppUtils' shared finished flag.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.rendania.customersocialapp.utils.booking.AppUtils;

final class DialogDismissClickListener implements View.OnClickListener {
    final EditConcernActivity activity;
    final AlertDialog alertDialog;

    DialogDismissClickListener(EditConcernActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View it) {
        // A click after the dialog has already closed does nothing.
        if (this.alertDialog.isShowing()) {
            AlertDialog dialog = this.alertDialog;
            dialog.dismiss();
            this.activity.finish();
            AppUtils.Companion.setFinished(true);
        }

    }
}
