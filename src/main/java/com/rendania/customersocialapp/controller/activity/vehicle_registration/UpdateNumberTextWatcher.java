/*
 * Revalidates the number update form on every text change of a field it is attached to.
 */
package com.rendania.customersocialapp.controller.activity.vehicle_registration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UpdateNumberTextWatcher extends Lambda implements Function1 {
    final VehicleUpdateNumberActivity activity;

    UpdateNumberTextWatcher(VehicleUpdateNumberActivity vehicleUpdateNumberActivity) {
        super(1);
        this.activity = vehicleUpdateNumberActivity;
    }

    @Override
    public Object invoke(Object o) {
        invoke((String) o);
        return Unit.INSTANCE;
    }

    public final void invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "it");
        // The new text is checked for null but not otherwise used; validate() reads the form state
        // itself.
        this.activity.validate();
    }
}
