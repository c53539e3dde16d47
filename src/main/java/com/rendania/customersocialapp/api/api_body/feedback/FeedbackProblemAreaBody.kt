/*
 * Carries ten string fields covering a concern's area, sub-area, dealer and division, each
 * defaulting to empty so callers set only what they have.
 */
package com.rendania.customersocialapp.api.api_body.feedback

import com.rendania.customersocialapp.api.api_body.CommonBody

/**
 * Area and sub-area each travel as both a name and an id string; nothing here ties the pairs
 * together.
 */
data class FeedbackProblemAreaBody(
    val chassis_number: String = "",
    val concern_area: String = "",
    val concern_area_id: String = "",
    val concern_parameter: String = "",
    val concern_related_to: String = "",
    val concern_sub_area: String = "",
    val concern_sub_area_id: String = "",
    val dealer_city: String = "",
    val dealer_name: String = "",
    val div_id: String = ""
) : CommonBody()
