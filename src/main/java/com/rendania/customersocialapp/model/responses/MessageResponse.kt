/*
 * Same shape as CheckUserResponse: two text fields, each with a default value.
 */
package com.rendania.customersocialapp.model.responses

data class MessageResponse(
    val msg: String = "",
    val message : String = ""
)
