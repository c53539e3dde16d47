/*
 * Kotlin one-argument function that runs SetMpinActivity's validate on every text change it
 * receives.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SetMpinValidateOnTextChange extends Lambda implements Function1 {
    final SetMpinActivity setMpinActivity;

    SetMpinValidateOnTextChange(SetMpinActivity setMpinActivity) {
        super(1);
        this.setMpinActivity = setMpinActivity;
    }

    @Override
    public Object invoke(Object value) {
        // Non-String arguments fail the cast with ClassCastException; otherwise the call is
        // delegated and Unit is returned.
        this.invoke((String) value);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        // Only non-null text passes this check; the value itself is not used by validate.
        Intrinsics.checkNotNullParameter(it, "it");
        this.setMpinActivity.validate();
    }
}
