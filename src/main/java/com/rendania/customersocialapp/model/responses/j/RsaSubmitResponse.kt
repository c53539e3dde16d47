/*
 * Holds one message string from a response, defaulting to empty when absent.
 */
package com.rendania.customersocialapp.model.responses.j

data class RsaSubmitResponse (

    val msg: String = ""

){
    override fun toString(): String {
        return "RSASubmitResponse(msg=$msg)"
    }
}
