/*
 * One problem entry's area, code and description, each defaulting to empty.
 */
package com.rendania.customersocialapp.model.responses.servicebooking

data class ProblemDescriptionResponse(
    val problem_area: String= "",
    val problem_code: String= "",
    val problem_desc: String= ""
)
