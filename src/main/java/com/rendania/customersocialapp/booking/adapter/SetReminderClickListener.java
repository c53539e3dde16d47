/*
 * Opens the reminder screen from a booking row. The tap starts SetReminderActivity from the
 * adapter's context with no extras, so the new screen receives nothing about which booking was
 * tapped.
 */
package com.rendania.customersocialapp.booking.adapter;

import android.content.Intent;
import android.view.View;

import com.rendania.customersocialapp.controller.activity.reminder.SetReminderActivity;

final class SetReminderClickListener implements View.OnClickListener {
    final BookingAdapter this$0;

    SetReminderClickListener(BookingAdapter bookingAdapter) {
        this.this$0 = bookingAdapter;
    }

    @Override
    public final void onClick(View it) {
        Intent intent = new Intent(this.this$0.getContext(), SetReminderActivity.class);
        this.this$0.getContext().startActivity(intent);
    }
}
