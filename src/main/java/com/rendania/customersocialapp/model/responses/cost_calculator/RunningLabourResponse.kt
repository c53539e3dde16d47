/*
 * Holds running labour results along with start, end and total result counts, which default to
 * zero and an empty list.
 */
package com.rendania.customersocialapp.model.responses.cost_calculator

data class RunningLabourResponse(
    val end: Int = 0,
    val result: List<RunningLabourResult> = emptyList(),
    val start: Int = 0,
    val total_results: Int = 0
)
