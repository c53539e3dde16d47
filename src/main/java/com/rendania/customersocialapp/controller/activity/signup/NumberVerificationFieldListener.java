/*
 * A one-argument Kotlin function for field changes: each new string makes the bound
 * NumberVerificationActivity rerun validate, and the string itself is only null-checked.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NumberVerificationFieldListener extends Lambda implements Function1 {
    final NumberVerificationActivity activity;

    NumberVerificationFieldListener(NumberVerificationActivity numberVerificationActivity) {
        super(1);
        this.activity = numberVerificationActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // The generic entry casts its argument to String, so a non-String argument throws
        // ClassCastException; it returns Unit as Kotlin expects.
        invoke(((String) obj));
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.activity.validate();
    }
}
