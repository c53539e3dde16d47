package com.rendania.customersocialapp.model.responses.region

/**
 * The dealer cities of one state, wrapped so bus subscribers can tell it from the states list.
 */
data class ListResponse(
    val cities: List<String> = emptyList()
)
