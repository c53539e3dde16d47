/*
 * Handles the button on a dialog built from AppUpdateInfo. While the dialog is showing, a tap
 * dismisses it, finishes the hosting activity and starts a view intent for the info's
 * app_redirect_url.
 */
package com.rendania.customersocialapp.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.rendania.customersocialapp.model.responses.forceupdate.AppUpdateInfo;

import kotlin.jvm.internal.Intrinsics;

final class ServiceLinkClickListener implements View.OnClickListener {
    final DashboardFragment this$0;
    /**
     * The dialog is held directly, so it must exist when this listener is built; the null check
     * below throws at click time otherwise.
     */
    final AlertDialog $alertDialog;
    final AppUpdateInfo $data;

    ServiceLinkClickListener(DashboardFragment dashboardFragment, AlertDialog alertDialog, AppUpdateInfo appUpdateInfo) {
        this.this$0 = dashboardFragment;
        this.$alertDialog = alertDialog;
        this.$data = appUpdateInfo;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.$alertDialog;
        Intrinsics.checkNotNullExpressionValue(alertDialog, "alertDialog");
        // Once dismissed, the dialog is no longer showing, so a repeated tap cannot finish the
        // activity or open the link a second time.
        if (alertDialog.isShowing()) {
            this.$alertDialog.dismiss();
            Activity activity = this.this$0.getActivity();
            Intrinsics.checkNotNull(activity);
            activity.finish();
            this.this$0.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.$data.getApp_redirect_url())));
        }
    }
}
