/*
 * Opens the reminders screen when an add-on row's reminder label is tapped, using the adapter's
 * context to build the intent and start it.
 */
package com.rendania.customersocialapp.booking.adapter;

import android.content.Intent;
import android.view.View;

import com.rendania.customersocialapp.controller.activity.reminder.RemindersActivity;

final class AddOnReminderClickListener implements View.OnClickListener {
	final /* synthetic */ AddOnsAdapter addOnsAdapter;


	AddOnReminderClickListener(AddOnsAdapter addOnsAdapter) {
		this.addOnsAdapter = addOnsAdapter;
	}


	@Override
	public final void onClick(View view) {
		// No extras are attached, so which row was tapped is not passed on.
		Intent intent = new Intent(addOnsAdapter.getContext(),
				RemindersActivity.class);
		addOnsAdapter.getContext().startActivity(intent);
	}
}
