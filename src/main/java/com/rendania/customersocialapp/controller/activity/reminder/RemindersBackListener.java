/*
 * Makes the toolbar back control act like the system back key by calling onBackPressed on the
 * reminders screen.
 */
package com.rendania.customersocialapp.controller.activity.reminder;

import android.view.View;

final class RemindersBackListener implements View.OnClickListener {
    final RemindersActivity reminders;

    RemindersBackListener(RemindersActivity activity) {
        reminders = activity;
    }

    @Override
    public final void onClick(View it) {
        reminders.onBackPressed();
    }
}
