/*
 * Passes a tap on a places row to the adapter's item click listener, together with the row
 * position captured when this listener was created.
 */
package com.rendania.customersocialapp.adapter;

import android.view.View;

import com.rendania.customersocialapp.listeners.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

final class PlacesItemClickListener implements View.OnClickListener {
    final PlacesAdapter placesAdapter;
    final int position;

    PlacesItemClickListener(PlacesAdapter placesAdapter, int i) {
        this.placesAdapter = placesAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // The listener is fetched from the adapter at click time rather than at construction, so
        // the tap goes to whatever listener the adapter holds when it happens.
        ItemClickListener recyclerViewItemClickListener = this.placesAdapter.getRecyclerViewItemClickListener();
        Intrinsics.checkNotNullExpressionValue(view, "it");
        recyclerViewItemClickListener.onItemClick(view, this.position);
    }
}
