/*
 * A ConfirmPinWatcher, inner class of the reset activity, built for the given view with that
 * activity as its enclosing instance and also kept in owner.
 */
package com.rendania.customersocialapp.controller.activity.login;

import android.view.View;

public final class ResetPasswordHolder extends ResetPasswordActivity.ConfirmPinWatcher {
   final ResetPasswordActivity owner;

   ResetPasswordHolder(ResetPasswordActivity activity, View v) {
      activity.super(v);
      this.owner = activity;
   }
}
