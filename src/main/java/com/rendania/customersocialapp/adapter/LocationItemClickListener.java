/*
 * Click handler for one location row: it holds the adapter and the row's bound position, and on a
 * tap passes the tapped view and that position to the adapter's ItemClickListener.
 */
package com.rendania.customersocialapp.adapter;

import android.view.View;

import com.rendania.customersocialapp.listeners.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

final class LocationItemClickListener implements View.OnClickListener {
    final LocationAdapter adapter;
    final int position;

    LocationItemClickListener(LocationAdapter adapter, int position) {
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
