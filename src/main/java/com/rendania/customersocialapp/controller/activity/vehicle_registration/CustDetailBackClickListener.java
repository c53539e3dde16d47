/*
 * Forwards a click, here from the customer-detail toolbar's back icon, to the activity's
 * onBackPressed, so it acts like the system back key.
 */
package com.rendania.customersocialapp.controller.activity.vehicle_registration;

import android.view.View;

final class CustDetailBackClickListener implements View.OnClickListener {
    final VehicleCustDetailActivity activity;

    CustDetailBackClickListener(VehicleCustDetailActivity vehicleCustDetailActivity) {
        this.activity = vehicleCustDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
