/*
 * Dialog callbacks for the cost calculator. The negative action dismisses the dialog. The positive
 * action only hides the soft keyboard on the activity and does not dismiss the dialog from here.
 */
package com.rendania.customersocialapp.controller.activity.cost_calculator;

import android.content.DialogInterface;

import com.rendania.customersocialapp.dialogs.DialogListener;
import com.rendania.customersocialapp.utils.booking.AppUtils;

public final class CostCalculatorDialogueListener
implements DialogListener {
    CostCalculatorDialogueListener(CostCalculatorActivity costCalculatorActivity) {
        this.activity = costCalculatorActivity;
    }

    @Override
    public void onDialogueNegative(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }

    @Override
    public void onDialoguePositive() {
        AppUtils.Companion.hideKeyboard(this.activity);
    }

    final CostCalculatorActivity activity;
}
