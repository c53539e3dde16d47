/*
 * Handles a tap on one date row: unless the date is a weekly off, it moves the checked mark to the
 * tapped date, redraws the list and forwards the view and position to the adapter's item listener.
 */
package com.rendania.customersocialapp.adapter;

import android.view.View;

import com.rendania.customersocialapp.listeners.ItemClickListener;
import com.rendania.customersocialapp.model.DateModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for a date in DateAdapter
 */
final class DateClickListener implements View.OnClickListener {

    final DateAdapter dateAdapter;
    final int position;

    @Override
    public final void onClick(View view) {
            // A tap on a weekly-off date does nothing, and the item listener is not called.
            if (!dateAdapter.getDates().get(this.position).isWeeklyOff()) {
                dateAdapter.getDates().get(this.position).isPublicHoliday();
                // Uncheck the previously checked date
                for (DateModel date : dateAdapter.getDates()) {
                    if (date.isChecked()) {
                        date.setChecked(false);
                        // Only the first checked date found is cleared, which is enough while at
                        // most one date is checked.
                        break;
                    }
                }
                // Set after the loop, so tapping the date that is already checked clears it and
                // checks it again, leaving it checked.
                dateAdapter.getDates().get(this.position).setChecked(true);
                // Rebinds every row so both the old and the new selection are redrawn.
                dateAdapter.notifyDataSetChanged();
                ItemClickListener mRecyclerViewItemClickListener = dateAdapter.getRecyclerViewItemClickListener();
                Intrinsics.checkNotNullExpressionValue(view, "it");
                mRecyclerViewItemClickListener.onItemClick(view, this.position);
            }
    }

    DateClickListener(DateAdapter dateAdapter, int position) {
        this.dateAdapter = dateAdapter;
        this.position = position;
    }
}
