/*
 * Groups the maintenance cost items of one year under its string label, empty by default.
 */
package com.rendania.customersocialapp.model.responses.dashboard.tips

data class MaintanceCost(
    val maintance_cost: List<MaintanceCostItem> = listOf(),
    val year: String = ""
)
