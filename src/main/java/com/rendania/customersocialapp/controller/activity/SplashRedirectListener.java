/*
 * Click handler for a splash-screen dialog that sends the user to a given URL. It acts only while
 * the dialog is showing. It dismisses the dialog, finishes SplashActivity, opens appRedirectUrl
 * with a VIEW intent and clears stored preferences through
 * SessionPreferences.clearALLPreferenceFa.
 */
package com.rendania.customersocialapp.controller.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

final class SplashRedirectListener implements View.OnClickListener {
    SplashRedirectListener(SplashActivity activity, androidx.appcompat.app.AlertDialog dialog, String redirectUrl) {
        this.splashActivity = activity;
        this.alertDialog = dialog;
        this.appRedirectUrl = redirectUrl;
    }

    @Override
    public final void onClick(View v) {
        Dialog alertDialog = this.alertDialog;
        // Checking isShowing makes a click after the dialog has been dismissed do nothing.
        if (alertDialog.isShowing()) {
            this.alertDialog.dismiss();
            this.splashActivity.finish();
            SplashActivity activity = this.splashActivity;
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.appRedirectUrl)));
            SessionPreferences.INSTANCE.clearALLPreferenceFa(this.splashActivity);
        }

    }

    final SplashActivity splashActivity;
    final androidx.appcompat.app.AlertDialog alertDialog;
    final String appRedirectUrl;
}
