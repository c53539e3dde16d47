/*
 * Holds a state's code and name as read-only strings, both defaulting to empty.
 */
package com.rendania.customersocialapp.model.responses.address

data class State(
    val code: String = "",
    val name: String = ""
)
