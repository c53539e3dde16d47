/*
 * Click handler that passes a tap on its view to NotificationDetailsActivity's onBackPressed,
 * giving that view the same effect as the back key.
 */
package com.rendania.customersocialapp.controller.activity.notifications;

import android.view.View;

final class DetailsBackPressListener implements View.OnClickListener {
           DetailsBackPressListener(NotificationDetailsActivity activity){
               this.notificationDetailsActivity = activity;
           }

   public final void onClick(View it) {
      this.notificationDetailsActivity.onBackPressed();
   }
final NotificationDetailsActivity notificationDetailsActivity;
}
