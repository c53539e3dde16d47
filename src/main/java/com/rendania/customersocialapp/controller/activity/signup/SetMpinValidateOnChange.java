/*
 * Kotlin one-argument function that triggers SetMpinActivity's validate whenever a watched value
 * changes.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SetMpinValidateOnChange extends Lambda implements Function1 {
    final SetMpinActivity setMpinActivity;

    SetMpinValidateOnChange(SetMpinActivity setMpinActivity) {
        super(1);
        this.setMpinActivity = setMpinActivity;
    }

    @Override
    public Object invoke(Object value) {
        // The cast makes the generic Function1 entry call the String overload, and Unit stands in
        // for the lack of a result.
        this.invoke((String) value);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        // Null input throws NullPointerException and skips validation; other strings are ignored
        // apart from triggering it.
        Intrinsics.checkNotNullParameter(it, "it");
        this.setMpinActivity.validate();
    }
}
