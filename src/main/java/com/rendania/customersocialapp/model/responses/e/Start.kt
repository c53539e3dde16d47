/*
 * Holds one start date as text, empty when built without arguments.
 */
package com.rendania.customersocialapp.model.responses.e

data class Start(
    val date: String = ""
)
