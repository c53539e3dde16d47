/*
 * Forwards a button click to the DialogHelper's positive callback; unlike the negative path,
 * neither the dialog nor the button index is passed on.
 */
package com.rendania.customersocialapp.utils;

import android.content.DialogInterface;

final class DialogPositiveClickListener implements DialogInterface.OnClickListener {
    final DialogHelper dialogHelper;

    DialogPositiveClickListener(DialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialogHelper.dialogueCallback.onDialoguePositive();
    }
}
