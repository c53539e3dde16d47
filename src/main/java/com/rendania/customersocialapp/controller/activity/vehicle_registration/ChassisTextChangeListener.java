/*
 * Handles each change of the chassis-number text. The registration-number field is enabled only
 * while the chassis text is empty, and the activity then re-validates. When the chassis field is
 * emptied, its error display is turned off. The untyped invoke casts its argument to String,
 * delegates to the typed one, and returns Unit as a Kotlin one-argument function must.
 */
package com.rendania.customersocialapp.controller.activity.vehicle_registration;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.rendania.customersocialapp.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ChassisTextChangeListener extends Lambda implements Function1 {
    final VehicleRegActivity activity;

    ChassisTextChangeListener(VehicleRegActivity vehicleRegActivity) {
    super(1);
    this.activity = vehicleRegActivity;
}

    @Override
    public Object invoke(Object str) {
        invoke((String) str);
        return Unit.INSTANCE;
    }

    public final void invoke(String str) {
        EditText edtRegNo = this.activity.findViewById(ViewIds.et_reg_no);
        // z ends up true only for non-empty text. Because validate runs first, an empty field's
        // error is switched off after validation has finished.
        boolean z = true;
        edtRegNo.setEnabled(str.length() == 0);
        this.activity.validate();
        if (str.length() == 0) {
            z = false;
        }
        if (!z) {
            TextInputLayout tilChassisNo = this.activity.findViewById(ViewIds.til_chassis_no);
            tilChassisNo.setErrorEnabled(false);
        }
    }
}
