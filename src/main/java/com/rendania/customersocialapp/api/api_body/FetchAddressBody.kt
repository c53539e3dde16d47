package com.rendania.customersocialapp.api.api_body

/**
 * Looks up the address of a city, by the city's name.
 */
data class FetchAddressBody(
    val city: String = ""
) : CommonBody()
