/*
 * Click handler for a maintenance tip row that opens the details screen. It passes the adapter's
 * whole item list under "list" and the tapped row's index under "pos", so the screen can show that
 * tip within the full list.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Intent;
import android.view.View;

import com.rendania.customersocialapp.controller.activity.maintenance_tips.MaintenanceDetailsActivity;

final class MaintenanceDetailsClickListener implements View.OnClickListener {
    final MaintenanceTipsAdapter adapter;
    final int position;

    MaintenanceDetailsClickListener(MaintenanceTipsAdapter maintenanceTipsAdapter, int i) {
        this.adapter = maintenanceTipsAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getContext().startActivity(new Intent(this.adapter.getContext(), MaintenanceDetailsActivity.class).putExtra("list", this.adapter.getItems()).putExtra("pos", this.position));
    }
}
