/*
 * Carries a chassis number, two concern fields and a dealer city as strings, each empty unless
 * supplied, extending CommonBody.
 */
package com.rendania.customersocialapp.api.api_body.feedback

import com.rendania.customersocialapp.api.api_body.CommonBody

data class FeedbackDealerLocatorBody(
    val chassis_number: String = "",
    val concern_parameter: String = "",
    val concern_related_to: String = "",
    val dealer_city: String = ""
) : CommonBody()
