/*
 * Click handler that makes a view act like the system back key on the maintenance cost screen by
 * calling the activity's onBackPressed.
 */
package com.rendania.customersocialapp.controller.activity.maintenancecost;

import android.view.View;

final class MaintenanceBackClickListener implements View.OnClickListener {
    final MaintenanceCostActivity maintenanceCostActivity;

    MaintenanceBackClickListener(MaintenanceCostActivity maintenanceCostActivity) {
        this.maintenanceCostActivity = maintenanceCostActivity;
    }

    @Override
    public final void onClick(View view) {
        this.maintenanceCostActivity.onBackPressed();
    }
}
