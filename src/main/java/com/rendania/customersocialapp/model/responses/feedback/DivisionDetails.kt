/*
 * Holds a division's names and main phone number, each defaulting to an empty string.
 */
package com.rendania.customersocialapp.model.responses.feedback

data class DivisionDetails(
    val div_common_name: String = "",
    val div_main_phone_num: String = "",
    val div_name: String = ""
)
