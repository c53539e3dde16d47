/*
 * Dialog button handler that dismisses the dialog and then finishes the profile activity; the
 * which index is ignored.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.content.DialogInterface;

final class DialogFinishClickListener implements DialogInterface.OnClickListener {
    final ProfileActivity activity;

    DialogFinishClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
