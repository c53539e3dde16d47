/*
 * Flips the reset screen's confirmation-visibility flag on each click, then passes the new flag,
 * the confirm-password OtpView and its eye icon to the activity's changeViews so the field and
 * icon are redrawn to match.
 */
package com.rendania.customersocialapp.controller.activity.login;

import android.view.View;
import android.widget.ImageView;

import com.mukesh.OtpView;
import com.rendania.customersocialapp.ViewIds;

import kotlin.jvm.internal.Intrinsics;

final class ConfirmVisibilityToggleListener implements View.OnClickListener {
   final ResetPasswordActivity owner;

   ConfirmVisibilityToggleListener(ResetPasswordActivity owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View it) {
      ResetPasswordActivity activity;
      if (!this.owner.isConfirmationVisible()) {
         activity = this.owner;
         activity.setConfirmationVisible(true);
      } else {
         activity = this.owner;
         activity.setConfirmationVisible(false);
      }

      ResetPasswordActivity target = this.owner;
      // The flag is read back after the toggle, so changeViews gets the state just stored: a field
      // hidden before the click is passed as visible.
      boolean confirmationVisible = this.owner.isConfirmationVisible();
      OtpView confirmView = (OtpView)this.owner.findViewById(ViewIds.et_confirm_password);
      // Throws a NullPointerException naming the id if either view is absent from the layout.
      Intrinsics.checkNotNullExpressionValue(confirmView, "et_confirm_password");
      ImageView toggleIcon = (ImageView)this.owner.findViewById(ViewIds.ivConfirmpin);
      Intrinsics.checkNotNullExpressionValue(toggleIcon, "ivConfirmpin");
      target.changeViews(confirmationVisible, confirmView, toggleIcon);
   }
}
