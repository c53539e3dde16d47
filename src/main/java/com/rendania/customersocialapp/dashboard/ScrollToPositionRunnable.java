/*
 * Smoothly scrolls the fragment's hsvTimeline horizontally so that position x ends up in the
 * middle of the screen.
 */
package com.rendania.customersocialapp.dashboard;

import com.rendania.customersocialapp.utils.booking.AppUtils;

final class ScrollToPositionRunnable implements Runnable {
    final DashboardFragment this$0;
    final int $x;

    ScrollToPositionRunnable(DashboardFragment dashboardFragment, int i) {
        this.this$0 = dashboardFragment;
        this.$x = i;
    }

    @Override
    public final void run() {
        // Example: x of 900 on a screen width of 1080 scrolls to 900 - 540 = 360, while the
        // vertical offset stays 0.
        this.this$0.hsvTimeline.smoothScrollTo(this.$x - (AppUtils.Companion.getScreenWidth() / 2), 0);
    }
}
