/*
 * Describes one office by region, name, address and contacts, with priority kept as text, not a
 * number.
 */
package com.rendania.customersocialapp.model.responses.f

data class OfficeInfo(
    val address: String = "",
    val contact_number: String = "",
    val email_id: String = "",
    val name: String = "",
    val priority: String = "",
    val region_name: String = ""
)
