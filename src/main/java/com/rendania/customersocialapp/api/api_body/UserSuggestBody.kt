/*
 * Request body with contact and name fields, all read-only and defaulting to empty, so callers
 * pass only some of them.
 */
package com.rendania.customersocialapp.api.api_body

data class UserSuggestBody(
    val contact_no: String = "",
    val email_id: String = "",
    val first_name: String = "",
    val last_name: String = "",
) : ApiBody()
