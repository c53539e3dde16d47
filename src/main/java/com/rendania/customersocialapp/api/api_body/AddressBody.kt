package com.rendania.customersocialapp.api.api_body

/**
 * Looks up the address of a pincode.
 */
data class AddressBody(
    val pincode: String = ""
) : CommonBody()
