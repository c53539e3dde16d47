/*
 * Holds a list of SrDescription entries, empty by default.
 */
package com.rendania.customersocialapp.model.responses.service_history

data class ServiceHistoryDescriptionResponse(
    val sr_description: List<SrDescription> = listOf()
)
