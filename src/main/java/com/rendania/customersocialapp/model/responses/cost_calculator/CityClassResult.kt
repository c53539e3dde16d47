/*
 * Pairs a city with its class, both as strings that default to empty.
 */
package com.rendania.customersocialapp.model.responses.cost_calculator

data class CityClassResult(
    val city: String = "",
    val city_class: String = ""
) {
    override fun toString(): String = "Result(city=$city, city_class=$city_class)"
}
