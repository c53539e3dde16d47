/*
 * Watches the OTP input and enables the submit button only while the entered code has exactly six
 * characters.
 */
package com.rendania.customersocialapp.controller.activity.vehicle_registration;

import android.widget.Button;

import com.rendania.customersocialapp.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OtpLengthWatcher extends Lambda implements Function1 {
    final VehicleRegOtpActivity activity;

    OtpLengthWatcher(VehicleRegOtpActivity vehicleRegOtpActivity) {
        super(1);
        this.activity = vehicleRegOtpActivity;
    }

    @Override
    public Object invoke(Object o) {
        invoke((String) o);
        return Unit.INSTANCE;
    }

    public final void invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "it");
        Button button = (Button) this.activity.findViewById(ViewIds.otp_btn_submit);
        Intrinsics.checkNotNullExpressionValue(button, "otp_btn_submit");
        // For example, 5 characters leave the button disabled, 6 enable it, and deleting one
        // disables it again.
        button.setEnabled(str.length() == 6);
    }
}
