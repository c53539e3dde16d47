package com.rendania.customersocialapp.model.responses.profile

/**
 * The reply to a profile update: the server's message.
 */
data class UserDetailsResponse(
    val msg: String = ""
)
