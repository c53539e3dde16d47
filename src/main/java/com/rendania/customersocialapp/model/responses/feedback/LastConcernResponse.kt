/*
 * Pairs a concern_related_to label with a LastConcern list, empty by default.
 */
package com.rendania.customersocialapp.model.responses.feedback

data class LastConcernResponse(
    val concern_related_to: String = "",
    val last_concern: List<LastConcern> = listOf()
)
