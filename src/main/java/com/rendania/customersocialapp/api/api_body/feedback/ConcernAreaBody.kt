/*
 * Adds dealer city, dealer name and div_id to the chassis and concern fields, as an ApiBody.
 */
package com.rendania.customersocialapp.api.api_body.feedback

import com.rendania.customersocialapp.api.api_body.ApiBody

/**
 * Every field defaults to an empty string, so unset values are empty rather than null.
 */
data class ConcernAreaBody(
    val chassis_number:String="",
    val concern_parameter:String="",
    val concern_related_to:String="",
    val dealer_city:String="",
    val dealer_name:String="",
    val div_id:String="",
):ApiBody()
