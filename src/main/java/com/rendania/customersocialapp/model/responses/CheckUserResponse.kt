/*
 * Carries two text fields; both have defaults, so it can be built without arguments.
 */
package com.rendania.customersocialapp.model.responses

data class CheckUserResponse(
    val msg: String = "",
    val message : String = ""
)
