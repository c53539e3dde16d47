package com.rendania.customersocialapp.model.responses.service_history

/**
 * The status list of a service centre; non-empty while the centre can be booked. city is the
 * centre's city the request was made for.
 */
data class ServiceCentreStatusResponse(
    val serviceCentreStatusResponse: List<Any?> = emptyList(),
    var city: String = ""
)
