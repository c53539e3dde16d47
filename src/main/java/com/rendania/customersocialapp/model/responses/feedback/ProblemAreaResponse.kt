/*
 * Wraps a single problem_area string, defaulting to an empty string.
 */
package com.rendania.customersocialapp.model.responses.feedback

data class ProblemAreaResponse(
    val problem_area: String = ""
)
