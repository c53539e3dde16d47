/*
 * Forwards a tap on an information row to InfoListAdapter's ItemClickListener, passing the tapped
 * view and the position captured when the row was bound.
 */
package com.rendania.customersocialapp.adapter;

import android.view.View;

final class InfoItemClickListener implements View.OnClickListener {
    final InfoListAdapter adapter;
    final int position;

    InfoItemClickListener(InfoListAdapter infoListAdapter, int i) {
        this.adapter = infoListAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getRecyclerViewItemClickListener().onItemClick(view, this.position);
    }
}
