package com.rendania.customersocialapp.model.responses.auth

/**
 * The reply to a login: the new session's tokens.
 */
data class LoginResponse(
    val token: Token = Token()
)
