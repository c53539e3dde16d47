package com.rendania.customersocialapp.model.responses.auth

/**
 * The tokens of a session; expires_in is the access token's lifetime in seconds.
 */
data class Token(
    val access_token: String = "",
    val refresh_token: String = "",
    val token_type: String = "",
    val expires_in: Int = 0
)
