/*
 * Edit-booking request body: the CommonBody fields plus one ServiceRequestDetails carrying the new
 * booking times.
 */
package com.rendania.customersocialapp.api.api_body.booking

import com.google.gson.annotations.SerializedName
import com.rendania.customersocialapp.api.api_body.CommonBody

data class EditBookingBody(
    @SerializedName("service_request")
    val serviceRequest: ServiceRequestDetails=ServiceRequestDetails()
):CommonBody()
