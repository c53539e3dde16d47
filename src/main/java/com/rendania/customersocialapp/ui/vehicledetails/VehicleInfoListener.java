/*
 * Hands a refreshed VehicleDetailsResponse, whole, to InsuranceFragment.setData, which applies it.
 */
package com.rendania.customersocialapp.ui.vehicledetails;

import com.rendania.customersocialapp.model.vehicle.VehicleDetailsResponse;
import com.rendania.customersocialapp.listeners.VehicleDetailsResponseListener;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleInfoListener implements VehicleDetailsResponseListener {
    final InsuranceFragment insuranceFragment;

    VehicleInfoListener(InsuranceFragment insuranceFragment) {
        this.insuranceFragment = insuranceFragment;
    }

    @Override
    public void onRefresh(VehicleDetailsResponse vehicleDetails) {
        // A null response throws here, so setData is only called with a non-null object.
        Intrinsics.checkNotNullParameter(vehicleDetails, "vehicleDetails");
        insuranceFragment.setData(vehicleDetails);
    }
}
