package com.rendania.customersocialapp.model.responses.maintenance

/**
 * The maintenance cost of each year, wrapped so bus subscribers have a concrete class to match.
 */
data class ListResponse(
    val maintenanceCostModel: ArrayList<MaintenanceCostModel> = ArrayList()
)
