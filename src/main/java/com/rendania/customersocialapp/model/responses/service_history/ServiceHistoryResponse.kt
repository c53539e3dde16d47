/*
 * Holds SrRecord entries and a year string, both empty by default.
 */
package com.rendania.customersocialapp.model.responses.service_history

data class ServiceHistoryResponse(
    val sr_records: List<SrRecord> = listOf(),
    val year: String = ""
)
