/*
 * Forwards a tap on a dealer row to the dealer adapter's RecyclerViewItemClickListener, passing
 * the row position captured when this listener was created.
 */
package com.rendania.customersocialapp.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final DealerAdapter dealerAdapter;
    final int position;

    ItemClickListener(DealerAdapter dealerAdapter, int i) {
        this.dealerAdapter = dealerAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.dealerAdapter.getRecyclerViewItemClickListener().onItemClick(view, this.position);
    }
}
