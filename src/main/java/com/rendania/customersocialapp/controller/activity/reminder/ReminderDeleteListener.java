/*
 * Relays a delete tap on a reminder row to the reminders screen, which shows its delete dialog for
 * that position, and then logs a delete-reminder analytics click.
 */
package com.rendania.customersocialapp.controller.activity.reminder;

import com.rendania.customersocialapp.analytics.AnalyticsEvents;
import com.rendania.customersocialapp.listeners.DeleteClickListener;

public final class ReminderDeleteListener implements DeleteClickListener {
   final RemindersActivity reminders;

   ReminderDeleteListener(RemindersActivity activity) {
      reminders = activity;
   }

   @Override
   public void onDelectClick(int position) {
      reminders.showDeleteDialogue(position);
      AnalyticsEvents.Companion.trackAnalyticsClickEvent("Reminders_Screen", "delete_reminder");
   }
}
