/*
 * Holds a list of ServiceHistoryResponse entries, empty unless one is supplied.
 */
package com.rendania.customersocialapp.model.responses.service_history

data class ServiceHistoryResponseModel(
    val serviceHistoryResponse: List<ServiceHistoryResponse> = emptyList()
)
