/*
 * Holds a code and a name, both text with default values.
 */
package com.rendania.customersocialapp.model.responses

data class StateResponse(
    val code: String = "",
    val name: String = ""
)
