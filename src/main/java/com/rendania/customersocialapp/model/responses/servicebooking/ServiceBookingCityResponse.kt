/*
 * Holds a list of cities plus a count, defaulting to empty and zero.
 */
package com.rendania.customersocialapp.model.responses.servicebooking

data class ServiceBookingCityResponse(
    val cities: List<ServiceMessage> = emptyList(),
    val total_count: Int = 0
)
