/*
 * Request body with chassis_number, jc_num and jc_closed_dt, each an empty string by default.
 */
package com.rendania.customersocialapp.api.api_body.feedback2

import com.rendania.customersocialapp.api.api_body.CommonBody

data class JobCardFeedbackBody(
    var chassis_number: String = "",
    var jc_num: String = "",
    var jc_closed_dt: String = ""
) : CommonBody() {

    /**
     * Labelled CheckFeedbackJCBody in log output.
     */
    override fun toString(): String {
        return "CheckFeedbackJCBody(chassis_number=$chassis_number, jc_num=$jc_num, jc_closed_dt=$jc_closed_dt)"
    }

}
