/*
 * Holds one chassis number, defaulting to empty, on top of CommonBody.
 */
package com.rendania.customersocialapp.api.api_body.feedback

import com.rendania.customersocialapp.api.api_body.CommonBody

data class PostServiceBody(
    val chassis_number: String = ""
):CommonBody()
