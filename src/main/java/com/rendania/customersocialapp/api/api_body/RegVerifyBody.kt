/*
 * Carries contact number, message reference and OTP together; each defaults empty.
 */
package com.rendania.customersocialapp.api.api_body

data class RegVerifyBody(
    val contact_no: String = "",
    val msg_ref_no: String = "",
    val otp_number: String = ""
) : CommonBody()
