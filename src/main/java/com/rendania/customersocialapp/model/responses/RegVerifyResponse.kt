/*
 * Pairs a text message with a success flag that defaults to false.
 */
package com.rendania.customersocialapp.model.responses

data class RegVerifyResponse(
    val msg: String = "",
    val success: Boolean = false
)
