/*
 * Dialog button handler that dismisses the dialog and then finishes the profile activity,
 * whichever button index was pressed.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.content.DialogInterface;

final class DialogCloseClickListener implements DialogInterface.OnClickListener {
    final ProfileActivity activity;

    DialogCloseClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog,  int which) {
        dialog.dismiss();
        activity.finish();
    }
}
