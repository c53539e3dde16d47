/*
 * Request body that holds a contact number and email, both read-only and empty unless given.
 */
package com.rendania.customersocialapp.api.api_body

data class UserIdBody(
    val contact_no: String = "",
    val email_id: String = ""
) : ApiBody()
