/*
 * Service-request data for EditBookingBody: booking date, pickup date-time and the same three
 * identifiers ServiceRequest holds.
 */
package com.rendania.customersocialapp.api.api_body.booking

import com.google.gson.annotations.SerializedName

data class ServiceRequestDetails(
    @SerializedName("TMBookingDate")
    val tMBookingDate: String="",
    @SerializedName("TMPickupDateTime")
    val tMPickupDateTime: String="",
    @SerializedName("chassis_number")
    val chassisNumber: String="",
    @SerializedName("sr_id")
    val srId: String="",
    @SerializedName("sr_number")
    val srNumber: String=""
)
