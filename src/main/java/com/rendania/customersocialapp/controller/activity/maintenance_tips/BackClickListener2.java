package com.rendania.customersocialapp.controller.activity.maintenance_tips;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener {
   final MaintenanceTipsActivity activity;

   BackClickListener2(MaintenanceTipsActivity activity) {
	  this.activity = activity;
   }

   @Override
   public final void onClick(View it) {
	  // Makes the back click on MaintenanceTipsActivity behave like the system back action.
	  this.activity.onBackPressed();
   }
}
