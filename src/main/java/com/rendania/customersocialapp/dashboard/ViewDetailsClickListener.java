/*
 * Opens the link from the update info. The dialog held in the shared reference is dismissed, the
 * hosting activity is asked to finish, and a view intent for app_redirect_url is started from the
 * fragment.
 */
package com.rendania.customersocialapp.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.rendania.customersocialapp.model.responses.forceupdate.AppUpdateInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class ViewDetailsClickListener implements View.OnClickListener {
    final DashboardFragment this$0;
    /**
     * Read at click time, so the dialog may be stored in element after this listener is built.
     */
    final Ref.ObjectRef $alertDialog;
    final AppUpdateInfo $data;

    ViewDetailsClickListener(DashboardFragment dashboardFragment, Ref.ObjectRef objectRef, AppUpdateInfo appUpdateInfo) {
        this.this$0 = dashboardFragment;
        this.$alertDialog = objectRef;
        this.$data = appUpdateInfo;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = (AlertDialog) this.$alertDialog.element;
        if (alertDialog == null) {
            // A reference that is still null fails with an uninitialized-property error before
            // anything is dismissed or finished.
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
        }
        alertDialog.dismiss();
        Activity activity = this.this$0.getActivity();
        Intrinsics.checkNotNull(activity);
        activity.finish();
        // Any app that handles a view intent for the parsed link can receive it.
        this.this$0.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.$data.getApp_redirect_url())));
    }
}
