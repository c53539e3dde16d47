/*
 * Request body holding only the username to be checked.
 */
package com.rendania.customersocialapp.api.api_body

data class CheckUserIdBody(val username: String = "") : CommonBody()
