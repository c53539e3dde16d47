/*
 * Opens ServiceCenterDetailActivity for the dealer at the clicked list position, passing the
 * dealer and the locator screen title as extras after the fragment's closeView().
 */
package com.rendania.customersocialapp.dashboard;

import android.content.Intent;
import android.view.View;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.controller.activity.servicecenterlocator.ServiceCenterDetailActivity;
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceDealer;
import com.rendania.customersocialapp.listeners.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceCenterItemClickListener implements ItemClickListener {
    final ServiceCenterLocatorFragment locatorFragment;

    ServiceCenterItemClickListener(ServiceCenterLocatorFragment serviceCenterLocatorFragment) {
        this.locatorFragment = serviceCenterLocatorFragment;
    }

    @Override
    public void onItemClick(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Indexes getLastserviceCenters(), not the full list used for map markers, so the position
        // must come from an adapter showing that same list; an out-of-range position throws.
        ServiceDealer serviceDealer = (ServiceDealer) this.locatorFragment.getLastserviceCenters().get(i);
        this.locatorFragment.closeView();
        Intent intent = new Intent(this.locatorFragment.getActivity(), ServiceCenterDetailActivity.class);
        intent.putExtra(AppConstants.Companion.getINTENT_SERVICE_CENTER_DETAILS(), serviceDealer);
        // The title extra is resolved through the fragment's getString, so the fragment must be
        // attached when a row is clicked.
        intent.putExtra(AppConstants.Companion.getINTENT_SERVICE_CENTER_DETAILS_TITLE(), this.locatorFragment.getString(R.string.ttl_service_center_locator));
        this.locatorFragment.startActivity(intent);
    }
}
