/*
 * Kotlin one-argument function object that switches GenericFeedbackFragment's submit button on or
 * off from the string it receives.
 */
package com.rendania.customersocialapp.feedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FeedbackTextLambda extends Lambda implements Function1 {
    final GenericFeedbackFragment fragment;

    FeedbackTextLambda(GenericFeedbackFragment genericFeedbackFragment) {
        super(1);
        this.fragment = genericFeedbackFragment;
    }

    @Override
    public Object invoke(Object obj) {
        // The generic entry point casts its argument to String and returns Unit, so a non-String
        // argument throws ClassCastException.
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    // Enables the submit button only while the entered text is not empty
    public final void invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "it");
        // Example: "" has length 0 and disables the button, while "a" has length 1 and enables it.
        this.fragment.getBtnSubmit().setEnabled(str.length() > 0);
    }
}
