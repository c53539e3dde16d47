/*
 * Sends a tap on the view it is attached to through the activity's own back handling, so the tap
 * acts like the system back key.
 */
package com.rendania.customersocialapp.controller.activity.reminder;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final SetReminderActivity reminderActivity;

    BackClickListener(SetReminderActivity activity) {
        this.reminderActivity = activity;
    }

    public final void onClick(View it) {
        this.reminderActivity.onBackPressed();
    }
}
