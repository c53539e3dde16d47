/*
 * Opens the favourite service centres screen, passing the fragment's current position as
 * "latitude" and "longitude" double extras.
 */
package com.rendania.customersocialapp.dashboard;

import android.content.Intent;
import android.view.View;

import com.rendania.customersocialapp.controller.activity.servicecenterlocator.FavouriteServiceCenterActivity;

final class FavouriteServiceClickListener implements View.OnClickListener {
    final ServiceCenterLocatorFragment this$0;

    FavouriteServiceClickListener(ServiceCenterLocatorFragment serviceCenterLocatorFragment) {
        this.this$0 = serviceCenterLocatorFragment;
    }

    @Override
    public final void onClick(View it) {
        // A tap does nothing until curLatLng has been set, so the target screen is only started
        // with both coordinates present.
        if (this.this$0.curLatLng != null) {
            Intent intent = new Intent(this.this$0.getActivity(), FavouriteServiceCenterActivity.class);
            intent.putExtra("latitude", this.this$0.curLatLng.latitude);
            intent.putExtra("longitude", this.this$0.curLatLng.longitude);
            this.this$0.startActivity(intent);
        }
    }
}
