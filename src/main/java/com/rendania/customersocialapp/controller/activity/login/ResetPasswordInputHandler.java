/*
 * One-argument Kotlin function: each call null-checks its string and makes the reset activity run
 * validate again, without using the text.
 */
package com.rendania.customersocialapp.controller.activity.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResetPasswordInputHandler extends Lambda implements Function1 {
   final ResetPasswordActivity owner;

   ResetPasswordInputHandler(ResetPasswordActivity owner) {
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
