/*
 * Groups dealers into four mutable lists (all, last service, preferred and near me), each starting
 * empty and filled independently.
 */
package com.rendania.customersocialapp.model.responses.servicebooking

data class ServiceCentresListResponse(
    var all_dealers: ArrayList<ServiceDealer> = arrayListOf(),
    var last_service_dealers: ArrayList<ServiceDealer> = arrayListOf(),
    var preferred_dealers: ArrayList<ServiceDealer> = arrayListOf(),
    var near_me_dealers: ArrayList<ServiceDealer> = arrayListOf())
