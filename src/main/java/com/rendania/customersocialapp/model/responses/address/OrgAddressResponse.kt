/*
 * Has the same fields and defaults as AddressResponse, kept as a separate type.
 */
package com.rendania.customersocialapp.model.responses.address

data class OrgAddressResponse(
    val city: String = "",
    val country: String = "",
    val district: String = "",
    val pincode: String = "",
    val state: State = State()
)
