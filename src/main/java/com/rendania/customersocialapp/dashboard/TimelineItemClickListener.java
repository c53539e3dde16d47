/*
 * Opens the detail dialog for one timeline entry. The Timeline captured at construction is handed
 * to the fragment's showDialog, so each timeline view needs its own listener instance.
 */
package com.rendania.customersocialapp.dashboard;

import android.view.View;

import com.rendania.customersocialapp.model.responses.timeline.Timeline;

final class TimelineItemClickListener implements View.OnClickListener {
    final DashboardFragment this$0;
    final Timeline $timeline;

    TimelineItemClickListener(DashboardFragment dashboardFragment, Timeline timeline) {
        this.this$0 = dashboardFragment;
        this.$timeline = timeline;
    }

    @Override
    public final void onClick(View it) {
        this.this$0.showDialog(this.$timeline);
    }
}
