/*
 * Request body carrying a single refresh_token string.
 */
package com.rendania.customersocialapp.api.api_body

data class RefreshTokenBody(var refresh_token: String = "") : CommonBody()
