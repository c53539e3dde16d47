/*
 * Keeps the timeline date in step with horizontal scrolling and switches the car icon to match the
 * scroll direction.
 */
package com.rendania.customersocialapp.dashboard;

import android.view.View;

final class TimelineScrollListener implements View.OnScrollChangeListener {
    final DashboardFragment this$0;

    TimelineScrollListener(DashboardFragment dashboardFragment) {
        this.this$0 = dashboardFragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int prevScrollX, int prevScrollY) {
        // The date update runs on every change, including negative offsets, which skip the icon
        // logic below.
        this.this$0.setTimelineDateOnScrollChanged(scrollX);
        if (prevScrollX >= 0 && scrollX >= 0) {
            // Example: scrolling from 100 to 150 shows ivCarF and hides ivCarR; scrolling from 150
            // to 100, or with no horizontal change, shows ivCarR instead.
            if (prevScrollX < scrollX) {
                this.this$0.ivCarF.setVisibility(View.VISIBLE);
                this.this$0.ivCarR.setVisibility(View.INVISIBLE);
                return;
            }
            this.this$0.ivCarF.setVisibility(View.INVISIBLE);
            this.this$0.ivCarR.setVisibility(View.VISIBLE);
        }
    }
}
