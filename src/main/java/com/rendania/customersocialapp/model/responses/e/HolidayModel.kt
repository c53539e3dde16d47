/*
 * Wraps a list of holiday items, which is empty when built without arguments.
 */
package com.rendania.customersocialapp.model.responses.e

data class HolidayModel(
    val items: List<com.rendania.customersocialapp.model.responses.e.HolidayItem> = emptyList()
)
