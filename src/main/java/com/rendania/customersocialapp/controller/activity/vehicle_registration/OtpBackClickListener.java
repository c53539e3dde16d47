/*
 * Sends a back-button click on the OTP screen to the activity's normal back handling.
 */
package com.rendania.customersocialapp.controller.activity.vehicle_registration;

import android.view.View;

final class OtpBackClickListener implements View.OnClickListener {
    final VehicleRegOtpActivity activity;

    OtpBackClickListener(VehicleRegOtpActivity vehicleRegOtpActivity) {
        this.activity = vehicleRegOtpActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
