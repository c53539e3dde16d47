/*
 * Passes the AMC details from a refreshed VehicleDetailsResponse to VehicleDetailsAmcFragment to
 * fill its recycler; other parts of the response are ignored.
 */
package com.rendania.customersocialapp.ui.vehicledetails;

import com.rendania.customersocialapp.model.vehicle.VehicleDetailsResponse;
import com.rendania.customersocialapp.listeners.VehicleDetailsResponseListener;

import kotlin.jvm.internal.Intrinsics;

public final class AmcDetailsListener implements VehicleDetailsResponseListener {
    final VehicleDetailsAmcFragment vehicleDetailsAmcFragment;

    AmcDetailsListener(VehicleDetailsAmcFragment vehicleDetailsAmcFragment) {
        this.vehicleDetailsAmcFragment = vehicleDetailsAmcFragment;
    }

    @Override
    public void onRefresh(VehicleDetailsResponse vd) {
        // Kotlin's parameter check throws on a null response before anything is forwarded.
        Intrinsics.checkNotNullParameter(vd, "vd");
        vehicleDetailsAmcFragment.setAmcRecycler(vd.getAmc_details());
    }
}
