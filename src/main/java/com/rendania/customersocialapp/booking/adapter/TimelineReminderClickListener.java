/*
 * Opens the reminders screen when a timeline row's reminder label is tapped, using the adapter's
 * context to build the intent and start it.
 */
package com.rendania.customersocialapp.booking.adapter;

import android.content.Intent;
import android.view.View;

import com.rendania.customersocialapp.controller.activity.reminder.RemindersActivity;

final class TimelineReminderClickListener implements View.OnClickListener {
	final /* synthetic */ TimelineAdapter timelineAdapter;


	TimelineReminderClickListener(TimelineAdapter timelineAdapter) {
		this.timelineAdapter = timelineAdapter;
	}


	@Override
	public final void onClick(View view) {
		// The intent carries no extras, so the tapped entry is not passed to the reminders screen.
		Intent intent = new Intent(timelineAdapter.getContext(),
				RemindersActivity.class);
		timelineAdapter.getContext().startActivity(intent);
	}
}
