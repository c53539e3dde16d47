/*
 * Unpaged request body carrying chassis and registration numbers, PPL, PL and service type, each
 * immutable and defaulted.
 */
package com.rendania.customersocialapp.api.api_body.cost_estimate

import com.rendania.customersocialapp.api.api_body.CommonBody

data class SrTypeBody(
    val chassis_number:String="",
    val registration_num:String="",
    val PPL:String="",
    val PL:String="",
    val service_type:String=""
):CommonBody()
