package com.rendania.customersocialapp.model.responses.servicecenterlocator

import com.rendania.customersocialapp.model.responses.servicebooking.ServiceDealer

/**
 * The last-visited service centres, wrapped so bus subscribers can tell them from search results.
 */
data class ServiceCenterListResponse(
    val serviceDealers: List<ServiceDealer> = emptyList()
)
