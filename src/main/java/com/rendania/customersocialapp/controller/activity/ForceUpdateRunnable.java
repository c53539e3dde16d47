/*
 * Deferred step posted by SplashPermissionListener once permissions are granted. It reaches the
 * splash activity through that listener and starts the force-update API call.
 */
package com.rendania.customersocialapp.controller.activity;

final class ForceUpdateRunnable implements Runnable {
    final SplashPermissionListener listener;

    ForceUpdateRunnable(SplashPermissionListener splashPermissionListener) {
        this.listener = splashPermissionListener;
    }

    @Override
    public final void run() {
        this.listener.activity.callForceUpdateAPI();
    }
}
