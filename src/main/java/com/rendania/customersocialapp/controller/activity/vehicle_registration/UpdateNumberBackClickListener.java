/*
 * Sends a back-button click on the number update screen to the activity's normal back handling.
 */
package com.rendania.customersocialapp.controller.activity.vehicle_registration;

import android.view.View;

final class UpdateNumberBackClickListener implements View.OnClickListener {
    final VehicleUpdateNumberActivity activity;

    UpdateNumberBackClickListener(VehicleUpdateNumberActivity vehicleUpdateNumberActivity) {
        this.activity = vehicleUpdateNumberActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
