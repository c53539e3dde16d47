/*
 * Holds the same three fields as CheckByChassisBody, but read-only.
 */
package com.rendania.customersocialapp.api.api_body.feedback

import com.rendania.customersocialapp.api.api_body.ApiBody

/**
 * Empty-string defaults allow DealerCityBody() to be built with no arguments.
 */
data class DealerCityBody(
    val chassis_number:String="",
    val concern_parameter:String="",
    val concern_related_to:String="",
):ApiBody()
