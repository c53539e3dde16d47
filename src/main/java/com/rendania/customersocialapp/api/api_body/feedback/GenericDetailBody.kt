/*
 * Wraps a single username string, empty by default, extending CommonBody.
 */
package com.rendania.customersocialapp.api.api_body.feedback

import com.rendania.customersocialapp.api.api_body.CommonBody

data class GenericDetailBody(
    val username: String = ""
) : CommonBody()
