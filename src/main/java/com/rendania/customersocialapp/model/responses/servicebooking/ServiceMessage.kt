/*
 * A flag and name pair whose toString returns just the name.
 */
package com.rendania.customersocialapp.model.responses.servicebooking

data class ServiceMessage(
    val msv_flag : String = "",
    var name : String = ""
){
    override fun toString(): String {
        return name
    }
}
