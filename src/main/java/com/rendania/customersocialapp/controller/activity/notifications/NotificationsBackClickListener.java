/*
 * Sends the notifications toolbar's back click to the activity's normal back handling.
 */
package com.rendania.customersocialapp.controller.activity.notifications;

import android.view.View;

final class NotificationsBackClickListener implements View.OnClickListener {
    final NotificationsActivity notificationsActivity;

    NotificationsBackClickListener(NotificationsActivity notificationsActivity) {
        this.notificationsActivity = notificationsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.notificationsActivity.onBackPressed();
    }
}
