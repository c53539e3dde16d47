/*
 * Paged city request body; offset and size lack defaults, so callers must supply both.
 */
package com.rendania.customersocialapp.api.api_body.cost_estimate

import com.rendania.customersocialapp.api.api_body.CommonBody

data class LabourRateBody(

    var city:String="",
    var offset:Int,
    var size:Int,

):CommonBody()
