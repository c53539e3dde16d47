/*
 * Dialog button handler that dismisses the dialog and then calls the profile activity's
 * checkAndRequestPermission, so the user goes through the permission check again.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.content.DialogInterface;

final class PermissionRetryClickListener implements DialogInterface.OnClickListener {
    final ProfileActivity activity;

    PermissionRetryClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int  which) {
        dialog.dismiss();
        activity.checkAndRequestPermission();
    }
}
