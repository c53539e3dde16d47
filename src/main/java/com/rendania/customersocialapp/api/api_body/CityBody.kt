/*
 * Request body pairing a code string with a state string.
 */
package com.rendania.customersocialapp.api.api_body

data class CityBody(val code: String = "", val state: String = "") : CommonBody()
