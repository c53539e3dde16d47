/*
 * Holds seven string fields, each defaulting to an empty string when a constructor argument is
 * omitted.
 */
package com.rendania.customersocialapp.model.responses.service_history

data class SrDescription(
    val CHASSIS_NO: String = "",
    val CUSTOMER_VOICE: String = "",
    val C_J_P_DESCRTPTION: String = "",
    val C_J_P_STATUS: String = "",
    val JOB_PART_QTY: String = "",
    val RECORD_TYPE: String = "",
    val SR_HISTORY_NUM: String = ""
)
