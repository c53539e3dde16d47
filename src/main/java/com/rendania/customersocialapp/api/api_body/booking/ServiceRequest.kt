/*
 * Names one service request by chassis number, id and number; CancelBookingBody nests it.
 */
package com.rendania.customersocialapp.api.api_body.booking

data class ServiceRequest(
    val chassis_number: String="",
    val sr_id: String="",
    val sr_number: String=""
)
