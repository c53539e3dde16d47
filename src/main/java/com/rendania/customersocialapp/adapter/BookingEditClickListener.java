/*
 * Click handler for a booking row. It hands the row's cancel text view and its list position to
 * the adapter's cancel dialogue, then records a click event for the bookings screen.
 */
package com.rendania.customersocialapp.adapter;

import android.view.View;
import android.widget.TextView;

import com.rendania.customersocialapp.analytics.AnalyticsEvents;

import kotlin.jvm.internal.Intrinsics;

final class BookingEditClickListener implements View.OnClickListener {
    final BookingListAdapter adapter;
    final BookingListAdapter.BookingViewHolder holder;
    final int position;

    BookingEditClickListener(BookingListAdapter bookingListAdapter, BookingListAdapter.BookingViewHolder bookingViewHolder, int i) {
        this.adapter = bookingListAdapter;
        this.holder = bookingViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        BookingListAdapter bookingListAdapter = this.adapter;
        TextView tv_cancel = this.holder.getTv_cancel();
        Intrinsics.checkNotNullExpressionValue(tv_cancel, "holder.tv_cancel");
        // The position is fixed when the listener is created, so the dialogue acts on the row as
        // it was bound.
        bookingListAdapter.showCancelDialogue(tv_cancel, this.position);
        AnalyticsEvents.Companion.trackAnalyticsClickEvent("My_Booking_Screen", "my_booking_edit");
    }
}
