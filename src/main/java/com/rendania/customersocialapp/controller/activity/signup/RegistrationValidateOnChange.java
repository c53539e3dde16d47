/*
 * Kotlin one-argument function that re-runs RegistrationActivity's validate whenever it is invoked
 * with a changed text value.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RegistrationValidateOnChange extends Lambda implements Function1 {
    final RegistrationActivity registrationActivity;

    RegistrationValidateOnChange(RegistrationActivity registrationActivity) {
        super(1);
        this.registrationActivity = registrationActivity;
    }

    @Override
    public Object invoke(Object value) {
        // The untyped Function1 entry casts to String, which throws ClassCastException for other
        // types, and returns Unit because the function produces no result.
        this.invoke((String) value);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        // A null text throws NullPointerException before validate is reached.
        Intrinsics.checkNotNullParameter(it, "it");
        this.registrationActivity.validate();
    }
}
