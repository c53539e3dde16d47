/*
 * Pairs a list of add-ons with one DueServices, both defaulting to empty values.
 */
package com.rendania.customersocialapp.model.responses.addons

data class DashboardAddonsResponse(
    var addOns: List<AddOn> = emptyList(),
    var dueServices: DueServices = DueServices()
)
