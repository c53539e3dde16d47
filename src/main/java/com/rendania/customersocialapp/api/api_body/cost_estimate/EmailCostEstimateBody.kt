/*
 * Pairs one EmailData with a mutable list of receivers; both defaults are new empty instances
 * created for each object.
 */
package com.rendania.customersocialapp.api.api_body.cost_estimate

import com.rendania.customersocialapp.api.api_body.ApiBody

data class EmailCostEstimateBody (
    var email_data: EmailData = EmailData(),
    var receiver_list: ArrayList<String> = ArrayList(),
) : ApiBody()
