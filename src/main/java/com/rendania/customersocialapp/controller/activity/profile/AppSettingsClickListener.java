/*
 * Dialog button handler that closes the dialog, opens the system app-details settings screen for
 * this app's own package, then finishes the profile activity.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    final ProfileActivity activity;

    AppSettingsClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog,  int which) {
        dialog.dismiss();
        // The package: URI built from getPackageName points the settings screen at this app.
        Intent intent = new Intent(
                "android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts(
                "package", activity.getPackageName(), null
        ));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
