/*
 * Forwards a tap on a booking row's edit control to the adapter's edit listener, passing only the
 * row position fixed at construction.
 */
package com.rendania.customersocialapp.booking.adapter;

import android.view.View;

final class EditBookingClickListener implements View.OnClickListener {
    final BookingAdapter this$0;
    final int $position;

    EditBookingClickListener(BookingAdapter bookingAdapter, int i) {
        this.this$0 = bookingAdapter;
        this.$position = i;
    }

    @Override
    public final void onClick(View it) {
        this.this$0.getOnEditBookingListener().onEditBookingClick(this.$position);
    }
}
