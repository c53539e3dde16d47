/*
 * Passes a refreshed VehicleDetailsResponse, whole, to ExtendedWarrantyFragment.updateValues.
 */
package com.rendania.customersocialapp.ui.vehicledetails;

import com.rendania.customersocialapp.model.vehicle.VehicleDetailsResponse;
import com.rendania.customersocialapp.listeners.VehicleDetailsResponseListener;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleUpdateListener implements VehicleDetailsResponseListener {
    final ExtendedWarrantyFragment extendedWarrantyFragment;

    VehicleUpdateListener(ExtendedWarrantyFragment extendedWarrantyFragment) {
        this.extendedWarrantyFragment = extendedWarrantyFragment;
    }

    @Override
    public void onRefresh(VehicleDetailsResponse vd) {
        // A null response throws here, so updateValues is never called with null.
        Intrinsics.checkNotNullParameter(vd, "vd");
        extendedWarrantyFragment.updateValues(vd);
    }
}
