/*
 * Holds a contact's name, phone number and email, each empty by default.
 */
package com.rendania.customersocialapp.model.responses.f

data class CustomerCareHelpWithRegistration(
    val contact_number: String = "",
    val email_id: String = "",
    val name: String = ""
)
