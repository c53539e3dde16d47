package com.rendania.customersocialapp.model.responses.cost_calculator

/**
 * The cost calculator's cities of a state, each with its city class.
 */
data class CostCalCityResponse(
    val result: List<CityClassResult> = emptyList()
)
