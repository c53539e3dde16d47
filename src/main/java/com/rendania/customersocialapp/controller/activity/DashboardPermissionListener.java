/*
 * Runtime-permission callbacks for the dashboard: a denial shows a toast and asks again, and a
 * grant schedules the forced-update check.
 */
package com.rendania.customersocialapp.controller.activity;

import android.os.Handler;

import com.gun0912.tedpermission.PermissionListener;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.utils.ViewUtilsKt;

import java.util.List;

public final class DashboardPermissionListener implements PermissionListener {

    final DashboardActivity activity;

    DashboardPermissionListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {

        ViewUtilsKt.showToast(this.activity, "Permission Denied");
        // Passing this same listener means each denial asks again, repeating until the user
        // grants.
        this.activity.requestRuntimePermission(this);
    }

    /**
     * new Handler() binds to the calling thread's looper, so the runnable runs there after
     * SPLASH_TIME_OUT milliseconds.
     */
    @Override
    public void onPermissionGranted() {


        /**
         * Check for a forced update once the splash timeout has passed
        **/
        new Handler().postDelayed(new DashboardForceUpdateRunnable(this), AppConstants.Companion.getSPLASH_TIME_OUT());

    }
}
