/*
 * Back-arrow handler for MaintenanceTipsActivity: a click is treated exactly like the system back
 * button, through onBackPressed.
 */
package com.rendania.customersocialapp.controller.activity.maintenance_tips;

import android.view.View;

final class MaintenanceTipsBackClickListener implements View.OnClickListener {
   final MaintenanceTipsActivity activity;

   MaintenanceTipsBackClickListener(MaintenanceTipsActivity activity) {
	  this.activity = activity;
   }

   @Override
   public final void onClick(View it) {
	  this.activity.onBackPressed();
   }
}
