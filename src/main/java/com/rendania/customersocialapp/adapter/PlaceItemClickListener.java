package com.rendania.customersocialapp.adapter;

import android.view.View;

import com.rendania.customersocialapp.listeners.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a tap on a place row to LastVisitedServiceCenterAdapter's listener with the position captured at
 * bind time.
 */
final class PlaceItemClickListener implements View.OnClickListener {
    final LastVisitedServiceCenterAdapter adapter;
    final int position;

    PlaceItemClickListener(LastVisitedServiceCenterAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        ItemClickListener recyclerViewItemClickListener = adapter.getRecyclerViewItemClickListener();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        recyclerViewItemClickListener.onItemClick(it, position);
    }
}
