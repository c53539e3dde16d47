/*
 * Checks an email address typed into a dialog and, when it passes, asks the cost calculator
 * activity to send the cost estimate to it and then closes the dialog. The activity, the input
 * layout, the text field and the dialog are captured in the constructor, so each listener instance
 * is bound to one dialog and its fields.
 */
package com.rendania.customersocialapp.controller.activity.cost_calculator;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

final class EmailEstimateClickListener implements View.OnClickListener {

    final TextInputLayout tilEmailId;
    final EditText etEmailId;
    final AlertDialog alertDialog;

    EmailEstimateClickListener(CostCalculatorActivity costCalculatorActivity, TextInputLayout tilEmailId, EditText etEmailId, AlertDialog alertDialog) {
        this.costCalculatorActivity = costCalculatorActivity;
        this.tilEmailId = tilEmailId;
        this.etEmailId = etEmailId;
        this.alertDialog = alertDialog;
    }

    final CostCalculatorActivity costCalculatorActivity;

    @Override
    public final void onClick(View view) {
        AppUtils.Helpers helpers = AppUtils.Companion;
        TextInputLayout textInputLayout = this.tilEmailId;
        String email = ViewUtilsKt.myText(this.etEmailId);
        String errorMessage = this.costCalculatorActivity.getString(R.string.valid_email);
        Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.valid_email)");
        // Nothing is sent and the dialog stays open unless isEmailAddress returns true. It is
        // given the input layout and the valid_email string along with the typed text.
        if (helpers.isEmailAddress(textInputLayout, email, errorMessage)) {
            // The address that is sent is read again from the field, not taken from the value that
            // was checked.
            String emailId = this.etEmailId.getText().toString();
            this.costCalculatorActivity.sendEmailCostEstimation(emailId);
            AlertDialog alertDialog = this.alertDialog;
            Intrinsics.checkNotNullExpressionValue(alertDialog, "alertDialog");
            // Dismissal comes only after the send call, and only while the dialog is still
            // showing.
            if (alertDialog.isShowing()) {
                AlertDialog shownDialog = this.alertDialog;
                Intrinsics.checkNotNull(shownDialog);
                shownDialog.dismiss();
            }
        }
    }
}
