/*
 * A one-argument Kotlin function that calls the contact activity's validate() each time it is
 * invoked. The String it receives must not be null but is otherwise unused.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ContactValidateLambda1 extends Lambda implements Function1 {
   final ContactInformationActivity activity;

   ContactValidateLambda1(ContactInformationActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object value) {
      // Bridge for generic callers: it casts the argument to String and returns Unit.
      this.invoke((String)value);
      return Unit.INSTANCE;
   }

   public final void invoke(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      this.activity.validate();
   }
}
