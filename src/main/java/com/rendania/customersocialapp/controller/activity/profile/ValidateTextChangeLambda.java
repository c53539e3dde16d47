/*
 * Wraps ProfileEditActivity.validate as a one-argument Kotlin function, so it can be passed
 * wherever a text-change callback taking a String is expected.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ValidateTextChangeLambda extends Lambda implements Function1 {
    final ProfileEditActivity activity;

    ValidateTextChangeLambda(ProfileEditActivity profileEditActivity) {
        // The 1 passed to super is the function's arity, matching Function1.
        super(1);
        this.activity = profileEditActivity;
    }

    @Override
    public Object invoke(Object o) {
        // This bridge casts to String, so a non-String argument fails with ClassCastException. It
        // returns Unit as Kotlin callers expect.
        invoke((String) o);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The new text is ignored; each change re-runs the full form validation.
        this.activity.validate();
    }
}
