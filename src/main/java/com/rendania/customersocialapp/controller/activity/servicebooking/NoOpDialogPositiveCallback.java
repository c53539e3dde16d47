/*
 * Empty DialogListener, usable wherever a dialog needs a callback that takes no action on either
 * button.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.content.DialogInterface;

import com.rendania.customersocialapp.dialogs.DialogListener;
import kotlin.jvm.internal.Intrinsics;

/** Dialog listener that ignores both buttons. */
public final class NoOpDialogPositiveCallback implements DialogListener {

    NoOpDialogPositiveCallback() {
    }

    @Override
    public void onDialogueNegative(DialogInterface dialog) {
        // Apart from throwing on a null dialog, the negative button has no effect.
        Intrinsics.checkNotNullParameter(dialog, "dialog");
    }

    @Override
    public void onDialoguePositive() {
    }
}
