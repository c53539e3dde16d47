/*
 * Handles a tap on a service center card by marking only the tapped dealer as selected, redrawing
 * the list, and passing the view and position on to the adapter's item listener.
 */
package com.rendania.customersocialapp.adapter;

import android.view.View;

import com.rendania.customersocialapp.listeners.ItemClickListener;
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceDealer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for a service center card
 */
final class ServiceCenterClickListener implements View.OnClickListener {

    final ServiceCenterAdapter serviceCenterAdapter;
    final int position;

    @Override
    public final void onClick(View view) {
        int index = 0;
        // Every dealer is visited so any earlier selection is cleared; tapping position 2 of four
        // dealers leaves the flags false, false, true, false.
        for (ServiceDealer dealer : serviceCenterAdapter.getItems()) {
            boolean isSelected = index == position;
            dealer.setSelected(isSelected);
            ++index;
        }
        serviceCenterAdapter.notifyDataSetChanged();
        ItemClickListener mRecyclerViewItemClickListener = serviceCenterAdapter.getRecyclerViewItemClickListener();
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // Called after the flags are set, so a listener that reads getItems sees the new
        // selection.
        mRecyclerViewItemClickListener.onItemClick(view, position);
    }

    ServiceCenterClickListener(ServiceCenterAdapter serviceCenterAdapter, int position) {
        this.serviceCenterAdapter = serviceCenterAdapter;
        this.position = position;
    }

}
