/*
 * Has the same three contact fields as the registration help type, kept as a separate type.
 */
package com.rendania.customersocialapp.model.responses.f

data class CustomerCareQueriesFeedback(
    val contact_number: String = "",
    val email_id: String = "",
    val name: String = ""
)
