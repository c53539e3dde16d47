/*
 * Bundles a breakdown report: nested breakdown and location details plus chassis and registration
 * numbers, all mutable and empty by default.
 */
package com.rendania.customersocialapp.api.api_body.breakdown

import com.rendania.customersocialapp.api.api_body.CommonBody

data class BreakdownBody(
    var breakdown_info:BreakdownInfo=BreakdownInfo(),
    var chassis_number:String="",
    var location_info:LocationInfo=LocationInfo(),
    var registration_number:String="",
    var pl:String="",
    var ppl:String=""
):CommonBody()
