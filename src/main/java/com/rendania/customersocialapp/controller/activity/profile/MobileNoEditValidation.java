/*
 * Kotlin (String) -> Unit callback for a profile edit field; it ignores the new text and re-runs
 * ProfileEditActivity.validate on every change.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class MobileNoEditValidation extends Lambda implements Function1 {
    final ProfileEditActivity activity;

    MobileNoEditValidation(ProfileEditActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        // This untyped entry point casts to String and returns Unit, so a non-String argument
        // throws ClassCastException.
        invoke((String) o);
        return Unit.INSTANCE;
    }

    public final void invoke(@NonNull String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        activity.validate();
    }
}
