/*
 * Request body carrying the current password and the new password entered twice.
 */
package com.rendania.customersocialapp.api.api_body

data class ChangePassBody(
    val old_password: String = "",
    val new_password: String = "",
    val re_new_password: String = ""
) : CommonBody()
