/*
 * A one-argument (String) -> Unit callback that ignores the text it receives and re-runs the
 * concern activity's validate on each call. The typed invoke rejects null through
 * checkNotNullParameter, and the generic invoke first casts its argument to String.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ValidateOnConcernTextChange extends Lambda implements Function1 {

    final RaiseConcernActivity concernActivity;

    ValidateOnConcernTextChange(RaiseConcernActivity raiseConcernActivity) {
        super(1);
        this.concernActivity = raiseConcernActivity;
    }

    @Override
    public Object invoke(Object value) {
        String it = (String)value;
        invoke(it);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        concernActivity.validate();
    }
}
