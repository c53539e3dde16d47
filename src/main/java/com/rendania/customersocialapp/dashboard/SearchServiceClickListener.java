/*
 * Opens the service centre search screen, passing the fragment's current coordinates as "latitude"
 * and "longitude" double extras.
 */
package com.rendania.customersocialapp.dashboard;

import android.content.Intent;
import android.view.View;

import com.rendania.customersocialapp.controller.activity.servicecenterlocator.SearchServiceCenterActivity;

final class SearchServiceClickListener implements View.OnClickListener {
    final ServiceCenterLocatorFragment this$0;

    SearchServiceClickListener(ServiceCenterLocatorFragment serviceCenterLocatorFragment) {
        this.this$0 = serviceCenterLocatorFragment;
    }

    @Override
    public final void onClick(View it) {
        // A tap before curLatLng is known is ignored, so the search screen is never started
        // without a position.
        if (this.this$0.curLatLng != null) {
            Intent intent = new Intent(this.this$0.getActivity(), SearchServiceCenterActivity.class);
            intent.putExtra("latitude", this.this$0.curLatLng.latitude);
            intent.putExtra("longitude", this.this$0.curLatLng.longitude);
            this.this$0.startActivity(intent);
        }
    }
}
