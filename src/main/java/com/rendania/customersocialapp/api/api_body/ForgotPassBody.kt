/*
 * Request body holding only a username.
 */
package com.rendania.customersocialapp.api.api_body

data class ForgotPassBody(var username: String = "") : CommonBody()
