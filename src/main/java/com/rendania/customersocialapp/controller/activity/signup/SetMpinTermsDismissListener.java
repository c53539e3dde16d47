/*
 * Dialog button handler that cancels the terms and conditions dialog held by the given
 * SetMpinActivity.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import android.app.Dialog;
import android.content.DialogInterface;

final class SetMpinTermsDismissListener implements DialogInterface.OnClickListener {
    final SetMpinActivity setMpinActivity;

    SetMpinTermsDismissListener(SetMpinActivity setMpinActivity) {
        this.setMpinActivity = setMpinActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is looked up when the click happens; a null field means nothing to cancel,
        // and which is ignored, so every button behaves the same way.
        if (this.setMpinActivity.termsConditionDialog != null) {
            Dialog dialog = this.setMpinActivity.termsConditionDialog;
            if (dialog != null) {
                dialog.cancel();
            }
        }

    }
}
