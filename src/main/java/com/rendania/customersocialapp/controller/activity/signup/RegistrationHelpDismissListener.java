/*
 * Click handler that closes the registration help dialog held by the RegistrationActivity it is
 * given.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import android.app.Dialog;
import android.view.View;

final class RegistrationHelpDismissListener implements View.OnClickListener {

    final RegistrationActivity registrationActivity;

    RegistrationHelpDismissListener(RegistrationActivity registrationActivity) {

        this.registrationActivity = registrationActivity;

    }

    @Override
    public final void onClick(View view) {

        // helpDialog is read when the click happens, so the handler cancels whatever dialog is
        // current then; it does nothing when there is none.
        if (this.registrationActivity.helpDialog != null) {

            Dialog dialog = this.registrationActivity.helpDialog;

            if (dialog != null) {

                dialog.cancel();

            }

        }

    }

}
