/*
 * Forwards a click to the registration activity's onBackPressed, giving a view such as a toolbar
 * back icon the same effect as the system back key.
 */
package com.rendania.customersocialapp.controller.activity.vehicle_registration;

import android.view.View;

final class RegBackClickListener implements View.OnClickListener {
    final VehicleRegActivity activity;

    RegBackClickListener(VehicleRegActivity vehicleRegActivity) {
        this.activity = vehicleRegActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
