/*
 * Groups a chassis number with concern parameter and concern related-to values as an ApiBody.
 */
package com.rendania.customersocialapp.api.api_body.feedback

import com.rendania.customersocialapp.api.api_body.ApiBody

/**
 * Fields are var, so callers can fill them in after construction.
 */
data class CheckByChassisBody(
    var chassis_number:String="",
    var concern_parameter:String="",
    var concern_related_to:String="",
):ApiBody()
