/*
 * Runs on the UI thread; the target offset is the view's bottom coordinate in its parent, which
 * ScrollView clamps to its scroll range, landing at or before the content's end.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.widget.ScrollView;

import com.rendania.customersocialapp.ViewIds;

// Scrolls the master scroll view down to its bottom edge.
final class ScrollMasterRunnable2 implements Runnable {
  final ServiceBookingActivity activity;

  ScrollMasterRunnable2(ServiceBookingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    ((ScrollView) activity.findViewById(ViewIds.svMaster))
        .scrollTo(0, activity.findViewById(ViewIds.svMaster).getBottom());
  }
}
