/*
 * Wraps a list of service center entries, empty by default.
 */
package com.rendania.customersocialapp.api.api_body.breakdown

data class ServiceCenterResponse(
    val data: List<ServiceCenterData> = listOf()
){
    override fun toString(): String {
        return "RSAServiceCenterRes(data=$data)"
    }
}
