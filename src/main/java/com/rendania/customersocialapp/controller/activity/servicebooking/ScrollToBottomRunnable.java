/*
 * Runnable that scrolls the svMaster scroll view down to the view's bottom edge. It reaches the
 * activity through the ServiceTypeSelectListener that creates and posts it.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.widget.ScrollView;

import com.rendania.customersocialapp.ViewIds;

import kotlin.jvm.internal.Intrinsics;

final class ScrollToBottomRunnable implements Runnable {
   final ServiceTypeSelectListener listener;

   ScrollToBottomRunnable(ServiceTypeSelectListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      ScrollView scrollView = (ScrollView)this.listener.activity.findViewById(ViewIds.svMaster);
      ScrollView masterView = (ScrollView)this.listener.activity.findViewById(ViewIds.svMaster);
      Intrinsics.checkNotNullExpressionValue(masterView, "svMaster");
      // getBottom is the view's bottom edge in its parent's coordinates, used here as the vertical
      // scroll target.
      scrollView.scrollTo(0, masterView.getBottom());
   }
}
