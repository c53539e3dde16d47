/*
 * Click handler that forwards any click it receives to onBackPressed of the AddProblemsActivity it
 * was built with.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.view.View;

final class AddProblemsBackClickListener implements View.OnClickListener {
   final AddProblemsActivity activity;

   AddProblemsBackClickListener(AddProblemsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onBackPressed();
   }
}
