/*
 * Handles taps on the details screen's toolbar back arrow by passing them on to the activity's
 * back-press handling.
 */
package com.rendania.customersocialapp.controller.activity.maintenance_tips;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
   final MaintenanceDetailsActivity activity;

   BackClickListener(MaintenanceDetailsActivity activity) {
	  this.activity = activity;
   }

   @Override
   public final void onClick(View it) {
	  this.activity.onBackPressed();
   }
}
