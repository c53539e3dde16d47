/*
 * Kotlin one-argument function that takes a string, checks it is not null and calls
 * PostServiceFeedbackActivity's validate, ignoring the text itself.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ValidateOnInputListener extends Lambda implements Function1 {
    final PostServiceFeedbackActivity owner;

    /**
     * This untyped bridge casts its argument to String and returns Unit, so a non-string argument
     * throws ClassCastException.
     */
    public Object invoke(Object object) {
        invoke((String)object);
        return Unit.INSTANCE;
    }

    public final void invoke(String string) {
        Intrinsics.checkNotNullParameter(string, "it");
        owner.validate();
    }

    ValidateOnInputListener(PostServiceFeedbackActivity postServiceFeedbackActivity) {
        super(1);
        this.owner = postServiceFeedbackActivity;
    }

}
