/*
 * Handles a button in the splash screen's force-update dialog. It closes the dialog, finishes the
 * splash activity, and opens the update response's redirect address through whatever app handles a
 * VIEW intent. It then clears the stored session preferences.
 */
package com.rendania.customersocialapp.controller.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.rendania.customersocialapp.model.responses.forceupdate.AppUpdateInfo;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class AppRedirectClickListener implements View.OnClickListener {
    final SplashActivity activity;
    /**
     * The dialog is read from this Kotlin reference holder at click time, so it can be assigned
     * after the listener is created.
     */
    final Ref.ObjectRef<?> alertDialog;
    final AppUpdateInfo data;

    AppRedirectClickListener(SplashActivity splashActivity, Ref.ObjectRef<?> dialogRef, AppUpdateInfo appUpdateInfo) {
        this.activity = splashActivity;
        this.alertDialog = dialogRef;
        this.data = appUpdateInfo;
    }

    @Override
    public final void onClick(View view) {
        // If the holder is empty, the Kotlin runtime throws UninitializedPropertyAccessException,
        // and the trailing throw is never reached.
        Object obj = this.alertDialog.element;
        if (obj != null) {
            ((AlertDialog) obj).dismiss();
            this.activity.finish();
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.data.getApp_redirect_url())));
            SessionPreferences.INSTANCE.clearALLPreferenceFa(this.activity);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
        throw null;
    }
}
