/*
 * Extends CommonBody with a single read-only div_id, empty unless given.
 */
package com.rendania.customersocialapp.api.api_body.servicebooking

import com.rendania.customersocialapp.api.api_body.CommonBody

data class UpdatePreferredBody(
    val div_id: String = ""
) : CommonBody()
