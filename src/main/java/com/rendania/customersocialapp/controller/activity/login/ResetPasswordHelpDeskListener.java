/*
 * Starts the call intent for the help desk number from AppConstants on click, with the reset
 * activity as context; unlike the login screen's help-desk branch, no analytics event is logged.
 */
package com.rendania.customersocialapp.controller.activity.login;

import android.view.View;

import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.utils.booking.AppUtils;

final class ResetPasswordHelpDeskListener implements View.OnClickListener {
   final ResetPasswordActivity owner;

   ResetPasswordHelpDeskListener(ResetPasswordActivity owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View it) {
      AppUtils.Companion.callingIntent(this.owner, AppConstants.Companion.getHELP_DESK_NUMBER());
   }
}
