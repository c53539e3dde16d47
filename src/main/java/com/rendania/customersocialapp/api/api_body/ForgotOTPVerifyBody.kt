/*
 * Request body for OTP verification combining contact number, message reference number, OTP and
 * username.
 */
package com.rendania.customersocialapp.api.api_body

data class ForgotOTPVerifyBody(val contact_no: String = "",
                               val msg_ref_no: String = "",
                               val otp_number: String = "",
                               val username: String = ""
) : CommonBody()
