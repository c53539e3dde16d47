/*
 * Forwards a refreshed VehicleDetailsResponse to VehicleDetails247Fragment, which fills its list
 * from the agreement details part only.
 */
package com.rendania.customersocialapp.ui.vehicledetails;

import com.rendania.customersocialapp.model.vehicle.VehicleDetailsResponse;
import com.rendania.customersocialapp.listeners.VehicleDetailsResponseListener;

import kotlin.jvm.internal.Intrinsics;

public final class AgreementDetailsListener implements VehicleDetailsResponseListener {
    final VehicleDetails247Fragment vehicleDetails247Fragment;

    AgreementDetailsListener(VehicleDetails247Fragment vehicleDetails247Fragment) {
        this.vehicleDetails247Fragment = vehicleDetails247Fragment;
    }

    @Override
    public void onRefresh(VehicleDetailsResponse vd) {
        // A null response throws here, before the fragment is touched, through Kotlin's parameter
        // null check.
        Intrinsics.checkNotNullParameter(vd, "vd");
        vehicleDetails247Fragment.set247Recycler(vd.getAgreement_details());
    }
}
