package com.rendania.customersocialapp.model.responses.maintenance_tips

/**
 * The maintenance tips list, wrapped so bus subscribers have a concrete class to match.
 */
data class MaintenanceTipsEvent(
    val response: List<MaintenanceTipsResponse> = emptyList()
)
