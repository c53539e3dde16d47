/*
 * Re-runs the concern activity's validate each time it is invoked with a string. The string is
 * only checked for null and otherwise unused. As a Kotlin (String) -> Unit, its generic invoke
 * casts the argument to String and returns Unit.INSTANCE.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ValidateOnDealerTextChange extends Lambda implements Function1 {

    final RaiseConcernActivity concernActivity;

    ValidateOnDealerTextChange(RaiseConcernActivity raiseConcernActivity) {
        super(1);
        this.concernActivity = raiseConcernActivity;
    }

    @Override
    public Object invoke(Object value) {
        String it = (String) value;
        invoke(it);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        concernActivity.validate();
    }
}
