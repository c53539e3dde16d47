/*
 * Routes taps on the reminders screen by view id. The car field opens the car spinner's dropdown.
 * The reminder row starts SetReminderActivity in add mode and logs a set-reminder click.
 */
package com.rendania.customersocialapp.controller.activity.reminder;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AnalyticsEvents;

import kotlin.jvm.internal.Intrinsics;

public final class RemindersClickListener implements View.OnClickListener {
    final RemindersActivity reminders;

    RemindersClickListener(RemindersActivity activity) {
        reminders = activity;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullExpressionValue(v, "v");
        switch (v.getId()) {
            case R.id.et_car:
                ((Spinner) reminders.findViewById(ViewIds.spinner_car)).performClick();
                break;
            case R.id.linReminder:
                // No extras are added, so SetReminderActivity reads the update flag as false and
                // creates a new reminder instead of editing one.
                final Intent intent = new Intent(reminders, SetReminderActivity.class);
                reminders.startActivity(intent);
                AnalyticsEvents.Companion.trackAnalyticsClickEvent("Reminders_Screen", "set_reminder");
        }

    }
}
