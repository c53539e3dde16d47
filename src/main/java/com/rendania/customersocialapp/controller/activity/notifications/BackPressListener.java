/*
 * Click handler that sends a tap on any view it is attached to into MyDocumentsActivity's
 * onBackPressed, the same as the back key.
 */
package com.rendania.customersocialapp.controller.activity.notifications;

import android.view.View;

final class BackPressListener implements View.OnClickListener {
           BackPressListener(MyDocumentsActivity activity){
               this.documentsActivity = activity;
           }

   public final void onClick(View it) {
       this.documentsActivity.onBackPressed();
   }
final MyDocumentsActivity documentsActivity;
}
