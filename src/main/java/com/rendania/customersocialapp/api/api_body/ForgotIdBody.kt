/*
 * Request body with a contact number and an email id, both defaulting to empty strings.
 */
package com.rendania.customersocialapp.api.api_body

data class ForgotIdBody(var contact_no: String = "",
                        var email_id: String = ""
) : CommonBody()
