/*
 * Request body with username and password, both var so they can be set after construction.
 */
package com.rendania.customersocialapp.api.api_body

data class LoginBody(var username: String = "",
                        var password: String = ""
) : CommonBody()
