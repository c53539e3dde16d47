/*
 * Dismisses the confirmation dialog and restarts the app at the dashboard.
 */
package com.rendania.customersocialapp.controller.activity.vehicle_registration;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.rendania.customersocialapp.controller.activity.DashboardActivity;

import kotlin.jvm.internal.Intrinsics;

final class RestartDashboardClickListener implements View.OnClickListener {
    final VehicleUpdateNumberActivity activity;
    final AlertDialog alertDialog;

    RestartDashboardClickListener(VehicleUpdateNumberActivity vehicleUpdateNumberActivity, AlertDialog alertDialog) {
        this.activity = vehicleUpdateNumberActivity;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.alertDialog;
        Intrinsics.checkNotNullExpressionValue(dialog, "alertDialog");
        // Nothing happens when the dialog is not showing, so only the first click performs the
        // navigation.
        if (dialog.isShowing()) {
            this.alertDialog.dismiss();
            // The activity's own intent is replaced, so later getIntent() calls on this activity
            // return the dashboard intent.
            this.activity.setIntent(new Intent(this.activity, DashboardActivity.class));
            Intent intent = this.activity.getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "intent");
            // setFlags replaces any earlier flags. NEW_TASK together with CLEAR_TASK removes the
            // existing task, so back from the dashboard does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Activity vehicleUpdateNumberActivity = this.activity;
            vehicleUpdateNumberActivity.startActivity(vehicleUpdateNumberActivity.getIntent());
        }
    }
}
