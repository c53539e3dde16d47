/*
 * Carries one mutable message string that defaults to empty.
 */
package com.rendania.customersocialapp.model.responses.servicebooking

data class ServiceTypeDescriptionResponse(
    var msg: String = ""
)
