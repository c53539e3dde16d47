/*
 * Closes the dialog held in the shared holder and restarts at the dashboard in a new, cleared
 * task, so the RSA screens leave the back stack.
 */
package com.rendania.customersocialapp.controller.activity.rsa;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.rendania.customersocialapp.controller.activity.DashboardActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class AlertDashboardListener implements View.OnClickListener {

    final RSADetailsActivity activity;

    final Ref.ObjectRef alertDialog;

    AlertDashboardListener(RSADetailsActivity rsadetailsActivity, Ref.ObjectRef objectRef) {
        this.activity = rsadetailsActivity;
        this.alertDialog = objectRef;
    }

    //OnClickListener
    @Override
    public final void onClick(View v) {
        ((AlertDialog) alertDialog.element).dismiss();
        // The new intent replaces the activity's own intent. The following lines read it back
        // through getIntent(), so this assignment must come first.
        activity.setIntent(new Intent(activity, DashboardActivity.class));
        Intent intent1 = activity.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent1, "intent");
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(activity.getIntent());
    }
}
