package com.rendania.customersocialapp.model.responses.j

/**
 * The breakdown types offered for a roadside assistance request.
 */
data class BreakdownTypesResponse(
    val breakdownTypes: List<String> = emptyList()
)
