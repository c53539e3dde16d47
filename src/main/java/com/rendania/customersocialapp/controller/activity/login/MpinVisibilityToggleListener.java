/*
 * Toggles the reset screen's mpin-visible flag on every click and passes the new value, the
 * new-password OtpView and the ivMpin icon to the activity's changeViews, which updates both to
 * match.
 */
package com.rendania.customersocialapp.controller.activity.login;

import android.view.View;
import android.widget.ImageView;

import com.mukesh.OtpView;
import com.rendania.customersocialapp.ViewIds;

import kotlin.jvm.internal.Intrinsics;

final class MpinVisibilityToggleListener implements View.OnClickListener {
   final ResetPasswordActivity owner;

   MpinVisibilityToggleListener(ResetPasswordActivity owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View it) {
      ResetPasswordActivity activity;
      if (!this.owner.isMpinVisible()) {
         activity = this.owner;
         activity.setMpinVisible(true);
      } else {
         activity = this.owner;
         activity.setMpinVisible(false);
      }

      ResetPasswordActivity target = this.owner;
      // Read after being set, so a field hidden before the click is passed as visible, true.
      boolean mpinVisible = this.owner.isMpinVisible();
      OtpView passwordView = (OtpView)this.owner.findViewById(ViewIds.et_new_password);
      // Throws with the id name if the view is absent.
      Intrinsics.checkNotNullExpressionValue(passwordView, "et_new_password");
      ImageView toggleIcon = (ImageView)this.owner.findViewById(ViewIds.ivMpin);
      Intrinsics.checkNotNullExpressionValue(toggleIcon, "ivMpin");
      target.changeViews(mpinVisible, passwordView, toggleIcon);
   }
}
