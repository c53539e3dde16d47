/*
 * Wraps a list of problem entries, which is empty by default.
 */
package com.rendania.customersocialapp.model.responses.servicebooking

data class ProblemDescriptionResponseModel(
    val problemDescriptionResponse: List<ProblemDescriptionResponse> = emptyList()
)
