/*
 * Answers the two buttons of a dialogue shown by GenericFeedbackFragment. Positive asks the
 * fragment to show its next dialogue. Negative moves the feedback spinner back to its placeholder
 * at position 0 and then closes the dialogue through the DialogInterface it is given.
 */
package com.rendania.customersocialapp.feedback;

import android.content.DialogInterface;

import com.rendania.customersocialapp.dialogs.DialogListener;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackDialogueCallback implements DialogListener {
    final GenericFeedbackFragment fragment;

    FeedbackDialogueCallback(GenericFeedbackFragment genericFeedbackFragment) {
        super();
        this.fragment = genericFeedbackFragment;
    }

    @Override
    public void onDialoguePositive() {
        this.fragment.showDialogue();
    }

    @Override
    public void onDialogueNegative(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        this.fragment.getSpinnerFeedback().setSelection(0, true);
        dialogInterface.dismiss();
    }
}
