/*
 * Click handler that forwards any click it receives to onBackPressed of the
 * ContactInformationActivity it was built with.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.view.View;

final class ContactBackClickListener implements View.OnClickListener {
   final ContactInformationActivity activity;

   ContactBackClickListener(ContactInformationActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onBackPressed();
   }
}
