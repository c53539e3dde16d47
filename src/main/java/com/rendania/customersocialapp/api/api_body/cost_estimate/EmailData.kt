/*
 * Mutable email fields, empty by default, plus a JobEstimate list; this class is not an ApiBody
 * and is carried inside EmailCostEstimateBody.
 */
package com.rendania.customersocialapp.api.api_body.cost_estimate

data class EmailData (
    var PPL: String = "",
    var city: String = "",
    var dealer_ph_num: String = "",
    var jobEstimates: ArrayList<JobEstimate> = ArrayList(),
    var result: String = "",
    var state: String = "",
    var vehicle_no: String = "",
)
