/*
 * Sends a tap on the toolbar back icon to the activity's onBackPressed, so it acts like the system
 * Back key.
 */
package com.rendania.customersocialapp.controller.activity.vehicledetails;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final VehicleDetailsActivity detailsActivity;
    BackClickListener(VehicleDetailsActivity details){
        detailsActivity=details;
    }
    @Override
    public final void onClick(View v) {
        this.detailsActivity.onBackPressed();
    }
}
