/*
 * Runnable posted by PickupDropToggleListener when the toggle is checked. It reaches the activity
 * through that listener and scrolls the master ScrollView to x 0 and to its bottom coordinate.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.widget.ScrollView;

import com.rendania.customersocialapp.ViewIds;
import kotlin.jvm.internal.Intrinsics;

/** Scrolls the booking form to the bottom once the layout has been updated. */
final class ScrollToBottomAfterPickupToggle implements Runnable {

    final PickupDropToggleListener listener;

    ScrollToBottomAfterPickupToggle(PickupDropToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ScrollView scrollView = (ScrollView)listener.bookingActivity.findViewById(ViewIds.svMaster);
        // Repeats the lookup of the first line; the null check here guards both references before
        // the scroll.
        ScrollView masterView = (ScrollView)listener.bookingActivity.findViewById(ViewIds.svMaster);
        Intrinsics.checkNotNullExpressionValue(masterView, "svMaster");
        scrollView.scrollTo(0, masterView.getBottom());
    }
}
