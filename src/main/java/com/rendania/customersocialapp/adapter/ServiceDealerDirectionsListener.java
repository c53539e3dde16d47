/*
 * Opens navigation to a service dealer's address when its directions control is tapped, then logs
 * a click event. The address comes from the adapter's filteredData at the position captured at
 * bind time, so positions refer to the filtered rows.
 */
package com.rendania.customersocialapp.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rendania.customersocialapp.analytics.AnalyticsEvents;
import com.rendania.customersocialapp.utils.booking.AppUtils;

final class ServiceDealerDirectionsListener implements View.OnClickListener {
    final ServiceCenterLocatorAdapter adapter;
    final int position;

    ServiceDealerDirectionsListener(ServiceCenterLocatorAdapter serviceCenterAdapter2, int i) {
        this.adapter = serviceCenterAdapter2;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("google.navigation:q=" + AppUtils.Companion.toTitleCase(this.adapter.filteredData.get(this.position).getLocation_details().getAddress().getAddrs_line_1() + " " + this.adapter.filteredData.get(this.position).getLocation_details().getAddress().getAddrs_line_2() + " " + this.adapter.filteredData.get(this.position).getLocation_details().getAddress().getCity())));
        // Throws ActivityNotFoundException when no installed app handles the google.navigation
        // URI; it is caught so the analytics event is still sent.
        try {
            this.adapter.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app can handle the navigation link.
        }
        // Placed after the try, so the event is logged whether or not a navigation app was found.
        AnalyticsEvents.Companion.trackAnalyticsClickEvent("Service_Center_Screen", "share_dealer_details");
    }
}
