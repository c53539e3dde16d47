/*
 * Acts on the reminder label of a booking row. If the label reads Cancelled it shows the
 * booking_cancelled_msg toast; otherwise it opens SetReminderActivity and logs the
 * my_booking_set_reminder event for My_Booking_Screen.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Intent;
import android.view.View;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.analytics.AnalyticsEvents;
import com.rendania.customersocialapp.controller.activity.reminder.SetReminderActivity;
import com.rendania.customersocialapp.utils.ViewUtilsKt;

import java.util.Objects;

final class SetReminderOrCancelClickListener implements View.OnClickListener {
    final BookingListAdapter.BookingViewHolder holder;
    final BookingListAdapter bookingListAdapter;


    SetReminderOrCancelClickListener(BookingListAdapter bookingListAdapter, BookingListAdapter.BookingViewHolder holder) {
        this.bookingListAdapter = bookingListAdapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {

        // The label text decides the branch, compared by Objects.equals with the exact string
        // Cancelled. The holder is read at click time, so the label's current text is what counts.
        if (Objects.equals(holder.getTv_set_reminders().getText(), "Cancelled")) {

            ViewUtilsKt.showToast(bookingListAdapter.getContext(), bookingListAdapter.getContext().getString(R.string.booking_cancelled_msg));
        } else {

            final Intent intent =
                    new Intent(bookingListAdapter.getContext(), SetReminderActivity.class);
            // The intent carries no extras, and the event is logged only after the startActivity
            // call returns.
            bookingListAdapter.getContext().startActivity(intent);

            AnalyticsEvents.Companion.trackAnalyticsClickEvent("My_Booking_Screen", "my_booking_set_reminder");

        }
    }
}
