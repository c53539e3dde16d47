package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.YearModel;

/**
 * Clears every year and service type ticked in the filter sheet and resets the filter icon. The
 * history list keeps its last applied filter until Done is pressed.
 */
final class ClearFiltersListener implements View.OnClickListener {
    final ServiceBookingHistoryActivity activity;

    ClearFiltersListener(ServiceBookingHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only the selected flags are reset. The history list is not filtered again here, so it
        // keeps the last applied filter.
        for (YearModel yearModel : this.activity.getFilters()) {
            yearModel.setSelected(false);
        }
        for (YearModel yearModel : this.activity.getServicefilters()) {
            yearModel.setSelected(false);
        }
        ((FloatingActionButton) this.activity.findViewById(ViewIds.fabFilter)).setImageResource(R.drawable.ic_filter);
        // Either adapter may still be null. When present, it is redrawn so the cleared ticks
        // disappear at once.
        if (this.activity.getMyAdapter() != null) {
            this.activity.getMyAdapter().notifyDataSetChanged();
        }
        if (this.activity.getMyServiceTypeAdapter() != null) {
            this.activity.getMyServiceTypeAdapter().notifyDataSetChanged();
        }
    }
}
