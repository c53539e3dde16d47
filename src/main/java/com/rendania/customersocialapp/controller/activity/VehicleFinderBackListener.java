/*
 * Forwards every click on its view to VehicleFinderActivity.onBackPressed, so the clicked view
 * acts like the system back key.
 */
package com.rendania.customersocialapp.controller.activity;

import android.view.View;

final class VehicleFinderBackListener implements View.OnClickListener {
    VehicleFinderBackListener(VehicleFinderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }

    final VehicleFinderActivity activity;
}
