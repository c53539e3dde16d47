/*
 * Holds one due-service record as mutable strings, each defaulting to empty.
 */
package com.rendania.customersocialapp.model.responses.addons

data class DueServices(
    var description: String = "",
    var service_type: String = "",
    var sr_date: String = ""
)
