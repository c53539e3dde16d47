/*
 * Booking-query body with chassis number, service types and year; a no-argument call gives two
 * empty strings and an empty list.
 */
package com.rendania.customersocialapp.api.api_body.booking

import com.rendania.customersocialapp.api.api_body.CommonBody

data class MyBookingBody(
    val chassis_number:String="",
    val service_type: List<String?> = listOf(),
    val year:String=""
):CommonBody()
