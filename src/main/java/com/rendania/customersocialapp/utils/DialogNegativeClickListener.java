/*
 * Forwards a dialog's negative-button click to the callback held by its DialogHelper, passing the
 * dialog along so the callback can act on it; the button index is ignored.
 */
package com.rendania.customersocialapp.utils;

import android.content.DialogInterface;
import kotlin.jvm.internal.Intrinsics;

final class DialogNegativeClickListener implements DialogInterface.OnClickListener {
    final DialogHelper dialogHelper;

    DialogNegativeClickListener(DialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
        dialogHelper.dialogueCallback.onDialogueNegative(dialog);
    }
}
