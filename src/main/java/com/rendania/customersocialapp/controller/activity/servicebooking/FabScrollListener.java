package com.rendania.customersocialapp.controller.activity.servicebooking;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rendania.customersocialapp.ViewIds;

/**
 * Hides the filter button while the history list scrolls down and shows it again on scrolling up.
 */
final class FabScrollListener extends RecyclerView.OnScrollListener {
    final ServiceBookingHistoryActivity activity;

    FabScrollListener(ServiceBookingHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        FloatingActionButton fabFilter = this.activity.findViewById(ViewIds.fabFilter);
        // dy is the vertical scroll since the last call, positive when scrolling down. Zero, as
        // after a layout pass, leaves the button as it is.
        if (dy > 0) {
            fabFilter.hide();
        } else if (dy < 0) {
            fabFilter.show();
        }
    }
}
