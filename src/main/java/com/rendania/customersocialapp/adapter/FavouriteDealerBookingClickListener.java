/*
 * Opens the service booking screen for the dealer at a fixed position in the adapter's filtered
 * list, passing only that dealer's city as the "City" extra.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Intent;
import android.view.View;

import com.rendania.customersocialapp.controller.activity.servicebooking.ServiceBookingActivity;
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceDealer;

final class FavouriteDealerBookingClickListener implements View.OnClickListener {
    final DealerAdapter adapter;
    final int position;

    FavouriteDealerBookingClickListener(DealerAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
                Intent intent = new Intent(adapter.getContext(), ServiceBookingActivity.class);

                     // The position is captured at construction but looked up when clicked, so it
                     // indexes whatever filteredData holds at that moment.
                     intent.putExtra("City", ((ServiceDealer) adapter.filteredData.get(position)).getLocation_details().getAddress().getCity());

                     adapter.getContext().startActivity(intent);


    }
}
