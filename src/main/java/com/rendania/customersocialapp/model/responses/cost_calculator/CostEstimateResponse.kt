package com.rendania.customersocialapp.model.responses.cost_calculator

/**
 * The estimated cost: one row for each labour, spare part and consumable.
 */
data class CostEstimateResponse(
    val result: List<ResultEstimate> = emptyList()
)
