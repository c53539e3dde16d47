/*
 * Reacts to the runtime permission request made by SplashActivity. A denial shows a toast and asks
 * again. A grant waits for the splash timeout and then starts the force-update call.
 */
package com.rendania.customersocialapp.controller.activity;

import android.os.Handler;

import com.gun0912.tedpermission.PermissionListener;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.utils.ViewUtilsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SplashPermissionListener implements PermissionListener {
    final SplashActivity activity;

    SplashPermissionListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onPermissionDenied(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "deniedPermissions");
        String string = this.activity.getString(R.string.permission_denied_msg);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.permission_denied_msg)");
        ViewUtilsKt.showToast(this.activity, string);
        // Passing this listener back re-runs the request with the same callbacks, so each denial
        // leads to another request.
        this.activity.requestRuntimePermission(this);
    }

    @Override
    public void onPermissionGranted() {
        // The no-argument Handler uses the current thread's Looper, so ForceUpdateRunnable runs on
        // that thread after SPLASH_TIME_OUT milliseconds.
        new Handler().postDelayed(new ForceUpdateRunnable(this), AppConstants.Companion.getSPLASH_TIME_OUT());
    }
}
