/*
 * Holds the kms_period list of strings, and toString prints it under a shorter label than the
 * class name.
 */
package com.rendania.customersocialapp.model.responses.cost_calculator

data class ServiceTypeKmPeriodResponse(val kms_period: List<String> = emptyList()) {
    override fun toString(): String = "SrTypeKmPeriodResponse(kms_period=$kms_period)"
}
