/*
 * Paged request body keyed by chassis number, registration number and PPL; every field is
 * immutable and defaulted.
 */
package com.rendania.customersocialapp.api.api_body.cost_estimate

import com.rendania.customersocialapp.api.api_body.CommonBody

data class RunningBody(

    val chassis_number:String="",
    val registration_num:String="",
    val PPL:String="",
    val size:Int=0,
    val offset:Int=0

):CommonBody()
