/*
 * Opens the details screen for a tapped tip. The tapped index goes under "pos" and the adapter's
 * whole tip list under "list", so the details screen gets the full list together with the index to
 * show.
 */
package com.rendania.customersocialapp.booking.adapter;

import android.content.Intent;
import android.view.View;

import com.rendania.customersocialapp.controller.activity.maintenance_tips.MaintenanceDetailsActivity;

final class TipClickListener implements View.OnClickListener {
    final TipsAdapter this$0;
    final int $position;

    TipClickListener(TipsAdapter tipsAdapter, int i) {
        this.this$0 = tipsAdapter;
        this.$position = i;
    }

    @Override
    public final void onClick(View it) {
        this.this$0.getContext().startActivity(new Intent(this.this$0.getContext(), MaintenanceDetailsActivity.class).putExtra("pos", this.$position).putParcelableArrayListExtra("list", this.this$0.getItems()));
    }
}
