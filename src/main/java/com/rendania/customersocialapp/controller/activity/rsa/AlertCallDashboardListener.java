/*
 * Closes the dialog held in the shared holder, restarts at the dashboard in a fresh, cleared task,
 * and then starts a call to the roadside-assistance help-desk number.
 */
package com.rendania.customersocialapp.controller.activity.rsa;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.controller.activity.DashboardActivity;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class AlertCallDashboardListener implements View.OnClickListener {

    final RSADetailsActivity activity;
    /**
     * A holder whose element is the dialog. The element is read only on click, so the dialog can
     * be stored in it after this listener is built.
     */
    final Ref.ObjectRef alertDialog;

    AlertCallDashboardListener(RSADetailsActivity rsadetailsActivity, Ref.ObjectRef objectRef) {
        this.activity = rsadetailsActivity;
        this.alertDialog = objectRef;

    }

    //OnClickListener
    @Override
    public final void onClick(View v) {
        ((AlertDialog) alertDialog.element).dismiss();
        activity.setIntent(new Intent(activity, DashboardActivity.class));
        Intent intent1 = activity.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent1, "intent");
        // NEW_TASK with CLEAR_TASK removes the existing task, so going back from the dashboard
        // does not return to the details screen.
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(activity.getIntent());

        AppUtils.Companion.callingIntent(activity, AppConstants.Companion.getRSA_HELP_DESK_NUMBER());
    }
}
