/*
 * Holds one contact number for a request body, defaulting to empty.
 */
package com.rendania.customersocialapp.api.api_body

data class RegOtpBody(
    val contact_no: String = ""
) : CommonBody()
