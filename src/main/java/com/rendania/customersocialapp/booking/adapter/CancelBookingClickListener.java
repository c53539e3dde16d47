/*
 * Opens the cancel confirmation for one booking row: a tap hands the row's cancel text view and
 * the row's bound position to the adapter's showCancelDialogue.
 */
package com.rendania.customersocialapp.booking.adapter;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

final class CancelBookingClickListener implements View.OnClickListener {
    final BookingAdapter this$0;
    final BookingAdapter.BookingViewHolder $holder;
    /**
     * Row position captured when the listener was built; it is not read again from the holder at
     * click time.
     */
    final int $position;

    CancelBookingClickListener(BookingAdapter bookingAdapter, BookingAdapter.BookingViewHolder bookingViewHolder, int i) {
        this.this$0 = bookingAdapter;
        this.$holder = bookingViewHolder;
        this.$position = i;
    }

    @Override
    public final void onClick(View it) {
        BookingAdapter bookingAdapter = this.this$0;
        TextView tv_cancel = this.$holder.getTv_cancel();
        // Throws if the holder has no cancel text view, so no dialog is shown in that case.
        Intrinsics.checkNotNullExpressionValue(tv_cancel, "holder.tv_cancel");
        bookingAdapter.showCancelDialogue(tv_cancel, this.$position);
    }
}
