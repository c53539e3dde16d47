/*
 * Kotlin one-argument function object that ignores the text it is given and re-runs the activity's
 * validate.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Re-validates the booking form each time it is invoked with new text. */
final class ValidateInputLambda extends Lambda implements Function1 {

    final ServiceBookingActivity bookingActivity;

    ValidateInputLambda(ServiceBookingActivity bookingActivity) {
        // Arity 1 matches the Function1 interface.
        super(1);
        this.bookingActivity = bookingActivity;
    }

    @Override
    public Object invoke(Object o) {
        // Generic entry point: a non-String argument fails the cast, and the result is always
        // Unit.
        invoke((String) o);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        // Null text throws here, before validation runs.
        Intrinsics.checkNotNullParameter(it, "it");
        bookingActivity.validate();
    }
}
