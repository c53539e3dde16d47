/*
 * Maintenance-cost request body: the CommonBody fields plus chassis and registration numbers, both
 * empty by default.
 */
package com.rendania.customersocialapp.api.api_body.maintenance

import com.rendania.customersocialapp.api.api_body.CommonBody

data class MaintenanceCostBody(
    val chassis_number:String="",
    val registration_number:String=""
):CommonBody()
