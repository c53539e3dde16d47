/*
 * Handles the answer to the workshop tab's dealer question. No dismisses the dialog and finishes
 * the concern activity, and Yes fills the car spinner so the form can continue. The activity is
 * reached through the tab listener's field.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.content.DialogInterface;

import com.rendania.customersocialapp.dialogs.DialogListener;

import kotlin.jvm.internal.Intrinsics;

final class DealerConfirmDialogueListener implements DialogListener {

    final ConcernTabSelectedListener tabListener;

    DealerConfirmDialogueListener(ConcernTabSelectedListener concernTabSelectedListener) {
        this.tabListener = concernTabSelectedListener;
    }

    @Override
    public void onDialogueNegative(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
        tabListener.concernActivity.finish();
    }

    @Override
    public void onDialoguePositive() {
        tabListener.concernActivity.setMyCarSpinner();
    }
}
