/*
 * Holds running parts results along with start, end and total result counts, which default to zero
 * and an empty list.
 */
package com.rendania.customersocialapp.model.responses.cost_calculator

data class RunningPartsResponse(
    val end: Int = 0,
    val result: List<RunningPartsResult> = emptyList(),
    val start: Int = 0,
    val total_results: Int = 0
)
