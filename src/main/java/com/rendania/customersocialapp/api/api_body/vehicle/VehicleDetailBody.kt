/*
 * Request body that identifies a vehicle by chassis and registration number. toString labels it
 * CustVehicleDetailBody, not the class name.
 */
package com.rendania.customersocialapp.api.api_body.vehicle

import com.rendania.customersocialapp.api.api_body.CommonBody

data class VehicleDetailBody(
    var chassis_number: String = "",
    var registration_number: String = "",

    ): CommonBody() {

    override fun toString(): String {
        return "CustVehicleDetailBody(chassis_number=${chassis_number}, registration_number=${registration_number})"
    }

}
