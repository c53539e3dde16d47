/*
 * Passes a tap on a service center row to the adapter's item click listener, along with the tapped
 * view and the position captured when this listener was made.
 */
package com.rendania.customersocialapp.adapter;

import android.view.View;

import com.rendania.customersocialapp.listeners.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

final class ServiceItemClickListener implements View.OnClickListener {
    final ServiceCenterLocatorAdapter serviceCenterAdapter2;
    final int position;

    ServiceItemClickListener(ServiceCenterLocatorAdapter serviceCenterAdapter2, int i) {
        this.serviceCenterAdapter2 = serviceCenterAdapter2;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // The item click listener is read from the adapter at click time rather than stored here.
        ItemClickListener recyclerViewItemClickListener = this.serviceCenterAdapter2.getRecyclerViewItemClickListener();
        Intrinsics.checkNotNullExpressionValue(view, "it");
        recyclerViewItemClickListener.onItemClick(view, this.position);
    }
}
