/*
 * Button handler for a dialog on the PIN screen. It logs the user out through SetPinActivity first
 * and then dismisses the dialog.
 */
package com.rendania.customersocialapp.controller.activity;

import android.content.DialogInterface;

final class PinLogoutClickListener implements DialogInterface.OnClickListener {
    final SetPinActivity activity;

    PinLogoutClickListener(SetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.logout();
        dialogInterface.dismiss();
    }
}
