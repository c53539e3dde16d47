/*
 * Clears every selection in both the year filter list and the service filter list, resets the
 * filter button to its plain icon, and redraws both filter adapters. It does not call the bookings
 * adapter's filter, so the bookings list stays as it is until the filter is applied again.
 */
package com.rendania.customersocialapp.controller.activity.my_bookings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.YearModel;

final class MyBookingClearFilterListener implements View.OnClickListener {
    final MyBookingActivity bookingActivity;

    MyBookingClearFilterListener(MyBookingActivity bookingActivity) {
        this.bookingActivity = bookingActivity;
    }

    @Override
    public final void onClick(View view) {

        for (YearModel yearModel : bookingActivity.getFilters()) {
            yearModel.setSelected(false);
        }
        for (YearModel yearModel : bookingActivity.getServicefilters()) {
            yearModel.setSelected(false);
        }
        FloatingActionButton fabFilter = bookingActivity.findViewById(ViewIds.fabFilter);
        fabFilter.setImageResource(R.drawable.ic_filter);

        // Both filter adapters are notified in full so every row redraws with its cleared
        // selection state.
        RecyclerView.Adapter adapter = bookingActivity.getMyAdapter();
        adapter.notifyDataSetChanged();

        RecyclerView.Adapter adapter2 = bookingActivity.getMyServiceTypeAdapter();
        adapter2.notifyDataSetChanged();

    }
}
