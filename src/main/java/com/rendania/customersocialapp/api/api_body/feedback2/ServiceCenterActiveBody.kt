/*
 * Request body carrying div_id strings.
 */
package com.rendania.customersocialapp.api.api_body.feedback2

import com.rendania.customersocialapp.api.api_body.CommonBody

data class ServiceCenterActiveBody(
    val div_id: ArrayList<String> = ArrayList()
) : CommonBody() {
    override fun toString(): String {
        return "CheckServiceCenterActiveBody(div_id=$div_id)"
    }
}
