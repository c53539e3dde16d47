/*
 * Handles the cancel tap on a booking row. It passes the row's position to the adapter's
 * edit-booking listener, then logs the my_booking_cancel event for My_Booking_Screen.
 */
package com.rendania.customersocialapp.adapter;

import android.view.View;

import com.rendania.customersocialapp.analytics.AnalyticsEvents;

final class CancelBookingClickListener implements View.OnClickListener {
    /**
     * The position captured when the listener was built at bind time.
     */
    final int position;
    final BookingListAdapter bookingListAdapter;

    CancelBookingClickListener(BookingListAdapter bookingListAdapter, int position) {
        this.bookingListAdapter = bookingListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        bookingListAdapter.getOnEditBookingListener().onEditBookingClick(position);

        AnalyticsEvents.Companion.trackAnalyticsClickEvent("My_Booking_Screen", "my_booking_cancel");

    }
}
