/*
 * Holds one service center entry, coordinates included, as strings that all default to empty.
 */
package com.rendania.customersocialapp.api.api_body.breakdown

data class ServiceCenterData(
    var reference:String = "",
    var vicinity:String = "",
    var longitude:String = "",
    var latitude:String = "",
    var type:String = "",
    var place_name:String = ""
){

    /**
     * Logs under the label RSAServiceCenterData rather than the class name.
     */
    override fun toString(): String {
        return "RSAServiceCenterData(reference=$reference, vicinity=$vicinity, longitude=$longitude, latitude=$latitude, type=$type, place_name=$place_name)"
    }
}
