/*
 * One-argument Kotlin function called with a string; it throws if the string is null and otherwise
 * asks the reset activity to run validate, ignoring the text's content.
 */
package com.rendania.customersocialapp.controller.activity.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResetPasswordConfirmInputHandler extends Lambda implements Function1 {
   final ResetPasswordActivity owner;

   ResetPasswordConfirmInputHandler(ResetPasswordActivity owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object it) {
      this.invoke((String)it);
      return Unit.INSTANCE;
   }

   public final void invoke(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      this.owner.validate();
   }
}
