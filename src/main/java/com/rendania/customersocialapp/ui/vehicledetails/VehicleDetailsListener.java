/*
 * Hands a refreshed VehicleDetailsResponse, whole, to VehicleInfoFragment.setData, which applies
 * it.
 */
package com.rendania.customersocialapp.ui.vehicledetails;

import com.rendania.customersocialapp.model.vehicle.VehicleDetailsResponse;
import com.rendania.customersocialapp.listeners.VehicleDetailsResponseListener;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleDetailsListener implements VehicleDetailsResponseListener {
    final VehicleInfoFragment vehicleInfoFragment;

    VehicleDetailsListener(VehicleInfoFragment vehicleInfoFragment) {
        this.vehicleInfoFragment = vehicleInfoFragment;
    }

    @Override
    public void onRefresh(VehicleDetailsResponse vehicleDetails) {
        // A null response throws here, so setData is only reached with a non-null object.
        Intrinsics.checkNotNullParameter(vehicleDetails, "vehicleDetails");
        vehicleInfoFragment.setData(vehicleDetails);
    }
}
