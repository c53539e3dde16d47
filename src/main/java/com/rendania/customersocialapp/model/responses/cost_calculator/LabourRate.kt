/*
 * Holds a city, its class and its labour rate, all as strings defaulting to empty.
 */
package com.rendania.customersocialapp.model.responses.cost_calculator

data class LabourRate(val city: String = "", val city_class: String = "", val labour_rate: String = "")
