/*
 * Forwards a tap on a service history row to ServiceHistoryAdapter's ItemClickListener, passing
 * the tapped view and the position captured when the row was bound.
 */
package com.rendania.customersocialapp.adapter;

import android.view.View;

final class ServiceTypeItemClickListener implements View.OnClickListener {
    final ServiceHistoryAdapter adapter;
    final int position;

    ServiceTypeItemClickListener(ServiceHistoryAdapter serviceHistoryAdapter, int i) {
        this.adapter = serviceHistoryAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getRecyclerViewItemClickListener().onItemClick(view, this.position);
    }
}
