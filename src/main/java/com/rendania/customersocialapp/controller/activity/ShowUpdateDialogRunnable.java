/*
 * Runnable that, when run, calls showUpdateDialog on the activity reached through the given
 * CertInformationCoroutine. It passes the redirect URL captured at construction.
 */
package com.rendania.customersocialapp.controller.activity;

final class ShowUpdateDialogRunnable implements Runnable {
    final CertInformationCoroutine coroutine;
    final String appRedirectUrl;

    ShowUpdateDialogRunnable(CertInformationCoroutine coroutine, String appRedirectUrl) {
        this.coroutine = coroutine;
        this.appRedirectUrl = appRedirectUrl;
    }

    @Override
    public final void run() {
        this.coroutine.activity.showUpdateDialog(this.appRedirectUrl);
    }
}
