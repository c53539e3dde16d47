/*
 * Carries a chassis number and a concern number as strings, each empty unless supplied.
 */
package com.rendania.customersocialapp.api.api_body.feedback

import com.rendania.customersocialapp.api.api_body.CommonBody

data class LastConcernBody(
    val chassis_number: String = "",
    val concern_number: String = ""
) : CommonBody()
