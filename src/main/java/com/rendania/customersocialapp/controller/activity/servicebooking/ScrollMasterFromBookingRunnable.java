package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.widget.ScrollView;

import com.rendania.customersocialapp.ViewIds;

// Scrolls the master scroll view down to its bottom edge after a booking time was set.
final class ScrollMasterFromBookingRunnable implements Runnable {
  final BookingTimeSetListener listener;

  ScrollMasterFromBookingRunnable(BookingTimeSetListener listener) {
    this.listener = listener;
  }

  /**
   * Reaches the activity through the listener, so it must run while that activity still holds the
   * scroll view.
   */
  @Override
  public final void run() {
    ((ScrollView) listener.activity.findViewById(ViewIds.svMaster))
        .scrollTo(0, listener.activity.findViewById(ViewIds.svMaster).getBottom());
  }
}
