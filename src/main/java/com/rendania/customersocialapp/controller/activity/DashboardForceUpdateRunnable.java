/*
 * Runnable that stores the ForceUpdate flag as "true" in session preferences. It then asks
 * ForceUpdateCaller for the force update check, using the activity held by the given
 * DashboardPermissionListener and that activity's request body.
 */
package com.rendania.customersocialapp.controller.activity;

import com.rendania.customersocialapp.callback.ForceUpdateCaller;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

final class DashboardForceUpdateRunnable implements Runnable {

    final DashboardPermissionListener listener;


    DashboardForceUpdateRunnable(DashboardPermissionListener listener){
        this.listener = listener;

    }

    @Override
    public final void run() {
        SessionPreferences.INSTANCE.setStringfb(listener.activity, "ForceUpdate", "true");
        new ForceUpdateCaller().getForceUpdate(this.listener.activity, this.listener.activity.getForceUpdateBody());
    }

}
