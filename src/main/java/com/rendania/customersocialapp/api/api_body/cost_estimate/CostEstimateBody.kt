/*
 * Holds ten immutable String fields, each defaulting to empty, so callers can set any subset by
 * name; offset and size are Strings here, not Ints as in CostCalStateBody.
 */
package com.rendania.customersocialapp.api.api_body.cost_estimate

import com.rendania.customersocialapp.api.api_body.ApiBody

data class CostEstimateBody (
    val PL: String = "",
    val PPL: String = "",
    val chassis_number: String = "" ,
    val registration_num: String = "" ,
    val city_class: String = "" ,
    val service_type: String = "" ,
    val kms_period: String = "" ,
    val labour_rate: String = "" ,
    val offset: String = "" ,
    val size: String = ""
) : ApiBody()
