package com.rendania.customersocialapp.api.api_body

/**
 * Asks for a sign-up OTP: type is the kind of identifier and number its value.
 */
data class VerifyUserBody(
    val type: String = "",
    val number: String = ""
) : CommonBody()
