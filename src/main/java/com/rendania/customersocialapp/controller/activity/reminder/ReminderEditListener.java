/*
 * Opens the reminder editor for a tapped row. It reads the reminder at that position from the
 * screen's list and starts SetReminderActivity with three extras: the reminder, the currently
 * selected vehicle and an update flag. It then logs an edit analytics click.
 */
package com.rendania.customersocialapp.controller.activity.reminder;

import android.content.Intent;

import com.rendania.customersocialapp.analytics.AnalyticsEvents;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.model.ReminderModel;
import com.rendania.customersocialapp.listeners.UpdateClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderEditListener implements UpdateClickListener {
   final RemindersActivity reminders;

   ReminderEditListener(RemindersActivity activity) {
      reminders = activity;
   }

   @Override
   public void onUpdateClick(int position) {

      final Object data = reminders.getRemindersList().get(position);
      Intrinsics.checkNotNullExpressionValue(data, "remindersList.get(position)");
      final ReminderModel reminderModel= (ReminderModel) data;
      Intent intent = new Intent(reminders, SetReminderActivity.class);
      intent.putExtra(AppConstants.Companion.getINTENT_REMINDER(), reminderModel);
      intent.putExtra(AppConstants.Companion.getINTENT_REMINDER_VEHICLE(), reminders.selectedVehicle);
      // The true flag makes SetReminderActivity.receiveIntent read the reminder extra and prefill
      // date, time and type. Without the flag the editor opens in add mode.
      intent.putExtra(AppConstants.Companion.getINTENT_REMINDER_FLAG(), true);
      reminders.startActivity(intent);
      AnalyticsEvents.Companion.trackAnalyticsClickEvent("Reminders_Screen", "edit_reminder");
   }
}
