/*
 * Opens turn-by-turn navigation to a dealer's address when a row's navigate control is tapped. The
 * listener keeps the adapter and row index from construction, reads that row from the adapter's
 * filteredData on each click, and hands a google.navigation URI to the adapter's context.
 */
package com.rendania.customersocialapp.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rendania.customersocialapp.utils.booking.AppUtils;

final class DealerNavigateClickListener implements View.OnClickListener {
    final DealerAdapter dealerAdapter;
    final int position;

    DealerNavigateClickListener(DealerAdapter dealerAdapter, int i) {
        this.dealerAdapter = dealerAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("google.navigation:q=" + AppUtils.Companion.toTitleCase(this.dealerAdapter.filteredData.get(this.position).getLocation_details().getAddress().getAddrs_line_1() + " " + this.dealerAdapter.filteredData.get(this.position).getLocation_details().getAddress().getAddrs_line_2() + " " + this.dealerAdapter.filteredData.get(this.position).getLocation_details().getAddress().getCity())));
        try {
            this.dealerAdapter.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app can handle the navigation link.
        }
    }
}
