/*
 * Wraps a list of labour rates, which is empty when none are supplied.
 */
package com.rendania.customersocialapp.model.responses.cost_calculator

data class LabourRateResponse(
    val labour_rates: List<LabourRate> = emptyList()
)
