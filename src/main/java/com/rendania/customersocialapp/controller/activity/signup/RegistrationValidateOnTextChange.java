/*
 * Kotlin one-argument function that re-runs RegistrationActivity's validate each time it is called
 * with new text; the text itself is not used.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RegistrationValidateOnTextChange extends Lambda implements Function1 {
    final RegistrationActivity registrationActivity;

    RegistrationValidateOnTextChange(RegistrationActivity registrationActivity) {
        super(1);
        this.registrationActivity = registrationActivity;
    }

    @Override
    public Object invoke(Object value) {
        // The raw Function1 call is narrowed to the String overload by a cast, then returns Unit
        // since there is no result value.
        this.invoke((String) value);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        // A null argument fails here with NullPointerException, so validate is never called with
        // it.
        Intrinsics.checkNotNullParameter(it, "it");
        this.registrationActivity.validate();
    }
}
