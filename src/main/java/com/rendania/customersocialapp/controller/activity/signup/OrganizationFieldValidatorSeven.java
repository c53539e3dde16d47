/*
 * A one-argument Kotlin function object bound to an ActivityOrganization. It ignores its string
 * argument and calls the activity's validate() every time.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OrganizationFieldValidatorSeven extends Lambda implements Function1 {
   final ActivityOrganization activity;

   OrganizationFieldValidatorSeven(ActivityOrganization activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object o) {
      // Generic bridge: it casts to String and returns Unit. A null argument fails the typed
      // invoke's parameter check.
      invoke((String) o);
      return Unit.INSTANCE;
   }

   public final void invoke(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      this.activity.validate();
   }
}
