/*
 * Request body identifying a vehicle by chassis number and registration number, both empty by
 * default.
 */
package com.rendania.customersocialapp.api.api_body.feedback2

import com.rendania.customersocialapp.api.api_body.CommonBody

data class ServiceHistoryBody(
    var chassis_number: String = "",
    var registration_number: String = ""
) : CommonBody() {

    override fun toString(): String {
        return "ServiceHistoryBody(chassis_number=$chassis_number, registration_number=$registration_number)"
    }
}
