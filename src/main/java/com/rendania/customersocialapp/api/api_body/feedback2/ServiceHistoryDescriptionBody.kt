/*
 * Request body keyed by chassis_number, registration_number and sr_history_num.
 */
package com.rendania.customersocialapp.api.api_body.feedback2

import com.rendania.customersocialapp.api.api_body.CommonBody

/**
 * Properties are val, so changes need copy(), unlike the var fields of ServiceHistoryBody.
 */
data class ServiceHistoryDescriptionBody(
    val chassis_number: String = "",
    val registration_number: String = "",
    val sr_history_num: String = ""
) : CommonBody() {
    override fun toString(): String {
        return "ServiceHistoryDescriptionBody(chassis_number=$chassis_number, registration_number=$registration_number, sr_history_num=$sr_history_num)"
    }
}
