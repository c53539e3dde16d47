/*
 * Holds a state code and name, both empty by default; offset and size have no defaults, so every
 * caller must pass them.
 */
package com.rendania.customersocialapp.api.api_body.cost_estimate

import com.rendania.customersocialapp.api.api_body.ApiBody

data class CostCalStateBody (
    val state_code:String="",
    val state_name:String="",
    val offset:Int,
    val size:Int
) : ApiBody()
