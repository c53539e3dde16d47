/*
 * Adds concern_area and concern_area_id to the fields ConcernAreaBody holds, in a separate ApiBody
 * subtype.
 */
package com.rendania.customersocialapp.api.api_body.feedback

import com.rendania.customersocialapp.api.api_body.ApiBody

/**
 * Fields are val, so change one through the data-class copy: copy(concern_area_id = x) keeps the
 * other seven fields.
 */
data class ConcernSubAreaBody(
    val chassis_number:String="",
    val concern_area:String="",
    val concern_area_id:String="",
    val concern_parameter:String="",
    val concern_related_to:String="",
    val dealer_city:String="",
    val dealer_name:String="",
    val div_id:String="",
):ApiBody()
