/*
 * Wraps the list of vehicle details; when no list is given, it defaults to empty.
 */
package com.rendania.customersocialapp.model.vehicle

data class VehicleModel(
    val vehicle_details: List<VehicleDetail> = emptyList()
)
