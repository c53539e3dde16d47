/*
 * Reacts to each change of a text field on the vehicle registration screen. The chassis number
 * field is enabled only while that text is empty, the activity revalidates the form, and the
 * registration number error is cleared once the text is empty again.
 */
package com.rendania.customersocialapp.controller.activity.vehicle_registration;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.rendania.customersocialapp.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ChassisNumberChangeHandler extends Lambda implements Function1 {
    final VehicleRegActivity activity;

    ChassisNumberChangeHandler(VehicleRegActivity vehicleRegActivity) {
        super(1);
        this.activity = vehicleRegActivity;
    }

    /**
     * Generic Kotlin entry point: the argument is cast to String and the result is always
     * Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object o) {
        invoke((String) o);
        return Unit.INSTANCE;
    }

    public final void invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "it");
        // The chassis number can only be typed while the registration number is empty
        EditText editText = (EditText) this.activity.findViewById(ViewIds.et_chassis_no);
        Intrinsics.checkNotNullExpressionValue(editText, "et_chassis_no");
        boolean z = false;
        editText.setEnabled(str.length() == 0);
        this.activity.validate();
        // The emptiness test is repeated after validate(), so the error on til_reg_no is switched
        // off after validation runs.
        if (str.length() == 0) {
            z = true;
        }
        if (z) {
            TextInputLayout textInputLayout = (TextInputLayout) this.activity.findViewById(ViewIds.til_reg_no);
            Intrinsics.checkNotNullExpressionValue(textInputLayout, "til_reg_no");
            textInputLayout.setErrorEnabled(false);
        }
    }
}
