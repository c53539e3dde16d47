/*
 * Runnable posted by BookingTypeListener for the pickup-and-drop choice. It moves the master
 * ScrollView to x 0 and to a y equal to that view's getBottom value.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.widget.ScrollView;

import com.rendania.customersocialapp.ViewIds;
import kotlin.jvm.internal.Intrinsics;

/** Scrolls the booking form to the bottom once the layout has been updated. */
final class ScrollToBottomAfterPickDrop implements Runnable {

    final BookingTypeListener listener;

    ScrollToBottomAfterPickDrop(BookingTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ScrollView scrollView = (ScrollView)listener.bookingActivity.findViewById(ViewIds.svMaster);
        // A second lookup of the same id; its null check throws before scrollTo when the view is
        // absent.
        ScrollView masterView = (ScrollView)listener.bookingActivity.findViewById(ViewIds.svMaster);
        Intrinsics.checkNotNullExpressionValue(masterView, "svMaster");
        scrollView.scrollTo(0, masterView.getBottom());
    }
}
