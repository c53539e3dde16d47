/*
 * Runnable posted by BookingTypeListener for the drop choice. It scrolls the activity's master
 * ScrollView vertically to the value of that view's own bottom edge, with x kept at 0.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.widget.ScrollView;

import com.rendania.customersocialapp.ViewIds;
import kotlin.jvm.internal.Intrinsics;

/** Scrolls the booking form to the bottom once the layout has been updated. */
final class ScrollToBottomAfterDrop implements Runnable {

    final BookingTypeListener listener;

    ScrollToBottomAfterDrop(BookingTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ScrollView scrollView = (ScrollView)listener.bookingActivity.findViewById(ViewIds.svMaster);
        // Both lookups return the same view, so the null check on this one also covers the first
        // before scrollTo runs.
        ScrollView masterView = (ScrollView)listener.bookingActivity.findViewById(ViewIds.svMaster);
        Intrinsics.checkNotNullExpressionValue(masterView, "svMaster");
        scrollView.scrollTo(0, masterView.getBottom());
    }
}
