/*
 * On click, reads the new-password and confirm-password OtpView texts plus the activity's user id,
 * packs them into a ResetPasswordBody in that order, and sends it through a fresh
 * PasswordApiCaller with the reset activity as context.
 */
package com.rendania.customersocialapp.controller.activity.login;

import android.view.View;

import com.mukesh.OtpView;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.ResetPasswordBody;
import com.rendania.customersocialapp.callback.PasswordApiCaller;
import com.rendania.customersocialapp.utils.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

final class ResetPasswordSubmitListener implements View.OnClickListener {
   final ResetPasswordActivity owner;

   ResetPasswordSubmitListener(ResetPasswordActivity owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      PasswordApiCaller passwordApiCaller = new PasswordApiCaller();
      ResetPasswordActivity activity = this.owner;
      OtpView passwordView = (OtpView)this.owner.findViewById(ViewIds.et_new_password);
      Intrinsics.checkNotNullExpressionValue(passwordView, "et_new_password");
      String newPassword = ViewUtilsKt.myText(passwordView);
      // The same local is reused for the confirm field; the new password text was already copied
      // into newPassword, so replacing the view reference loses nothing.
      passwordView = (OtpView)this.owner.findViewById(ViewIds.et_confirm_password);
      Intrinsics.checkNotNullExpressionValue(passwordView, "et_confirm_password");
      passwordApiCaller.callResetPasswordAPI(activity, new ResetPasswordBody(newPassword, ViewUtilsKt.myText(passwordView), this.owner.getUserId()));
   }
}
