/*
 * Groups username, password and its repeat; all default to empty strings.
 */
package com.rendania.customersocialapp.api.api_body

data class ResetPasswordBody(
    val password: String = "",
    val re_password: String = "",
    val username: String = ""
) : CommonBody()
