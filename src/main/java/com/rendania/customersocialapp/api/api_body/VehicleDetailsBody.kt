/*
 * Holds one mutable chassis number, empty by default, as an ApiBody subclass.
 */
package com.rendania.customersocialapp.api.api_body

data class VehicleDetailsBody(
    var chassis_number: String = ""
) : ApiBody()
