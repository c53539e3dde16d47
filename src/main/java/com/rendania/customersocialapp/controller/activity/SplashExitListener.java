/*
 * Dialog button handler that dismisses the dialog and finishes SplashActivity, whichever button
 * was pressed.
 */
package com.rendania.customersocialapp.controller.activity;

import android.content.DialogInterface;

final class SplashExitListener implements DialogInterface.OnClickListener {
    SplashExitListener(SplashActivity activity) {
        this.splashActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.splashActivity.finish();
    }

    final SplashActivity splashActivity;
}
