/*
 * Click handler for a button on an alert shown by RaiseConcernActivity. If the alert is still
 * showing, it dismisses it, finishes the activity and sets the shared finished flag in AppUtils.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

final class AlertDismissListener implements View.OnClickListener {
    final AlertDialog $alertDialog;
    final RaiseConcernActivity owner;

    public final void onClick(View view) {
        Dialog dialog = this.$alertDialog;
        Intrinsics.checkNotNullExpressionValue(dialog, "alertDialog");
        // When the alert is no longer showing, nothing happens, so a second tap neither finishes
        // the activity again nor sets the flag again.
        if (dialog.isShowing()) {
            Dialog dialog2 = this.$alertDialog;
            Intrinsics.checkNotNull(dialog2);
            dialog2.dismiss();
            this.owner.finish();
            com.rendania.customersocialapp.utils.booking.AppUtils.Companion.setFinished(true);
        }
    }

    AlertDismissListener(RaiseConcernActivity raiseConcernActivity, AlertDialog alertDialog) {
        this.owner = raiseConcernActivity;
        this.$alertDialog = alertDialog;
    }

}
