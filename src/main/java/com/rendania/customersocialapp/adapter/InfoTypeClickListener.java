/*
 * Moves InfoTypeAdapter's highlight to the tapped position, rebinds all rows so the colors follow,
 * and then forwards the tap to the caller's ItemClickListener.
 */
package com.rendania.customersocialapp.adapter;

import android.view.View;

final class InfoTypeClickListener implements View.OnClickListener {
    final InfoTypeAdapter adapter;
    final int position;

    InfoTypeClickListener(InfoTypeAdapter infoTypeAdapter, int i) {
        this.adapter = infoTypeAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // Set before notifyDataSetChanged so that rebinding reads the new selection.
        this.adapter.setRow_index(this.position);
        this.adapter.notifyDataSetChanged();
        this.adapter.getRecyclerViewItemClickListener().onItemClick(view, this.position);
    }
}
