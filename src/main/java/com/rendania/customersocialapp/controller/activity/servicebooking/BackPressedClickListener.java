/*
 * Click handler that forwards any click it receives to onBackPressed of the
 * ServiceHistoryDetailActivity it was built with.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.view.View;

final class BackPressedClickListener implements View.OnClickListener {
   final ServiceHistoryDetailActivity activity;

   BackPressedClickListener(ServiceHistoryDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onBackPressed();
   }
}
