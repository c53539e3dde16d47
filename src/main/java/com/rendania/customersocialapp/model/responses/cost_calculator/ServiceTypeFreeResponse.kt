/*
 * Holds a list of service type strings, and toString prints it under a shorter label than the
 * class name.
 */
package com.rendania.customersocialapp.model.responses.cost_calculator

data class ServiceTypeFreeResponse(val service_types: List<String> = emptyList()) {
    override fun toString(): String = "SrTypeFreeResponse(service_types=$service_types)"
}
