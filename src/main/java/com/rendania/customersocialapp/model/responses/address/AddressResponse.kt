/*
 * Holds a read-only address with a nested State, and every field defaults to empty.
 */
package com.rendania.customersocialapp.model.responses.address

data class AddressResponse(
    val city: String = "",
    val country: String = "",
    val district: String = "",
    val pincode: String = "",
    val state: State = State()
)
