package com.rendania.customersocialapp.model.responses.region

/**
 * The dealer states list, wrapped so bus subscribers can tell it from the cities list.
 */
data class StatesResponse(
    val states: List<String> = emptyList()
)
