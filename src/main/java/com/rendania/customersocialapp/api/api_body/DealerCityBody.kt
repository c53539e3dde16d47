/*
 * Request body carrying a single state_name string.
 */
package com.rendania.customersocialapp.api.api_body

data class DealerCityBody(val state_name: String = "") : CommonBody()
