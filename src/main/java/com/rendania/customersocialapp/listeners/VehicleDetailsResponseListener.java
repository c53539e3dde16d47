/*
 * Callback handing implementers a freshly loaded VehicleDetailsResponse to apply.
 */
package com.rendania.customersocialapp.listeners;

import com.rendania.customersocialapp.model.vehicle.VehicleDetailsResponse;

public interface VehicleDetailsResponseListener {
    void onRefresh(VehicleDetailsResponse vehicleDetails);
}
