/*
 * Cancel-booking request body: the CommonBody fields plus one nested ServiceRequest, which is
 * all-empty by default.
 */
package com.rendania.customersocialapp.api.api_body.booking

import com.rendania.customersocialapp.api.api_body.CommonBody

data class CancelBookingBody(
    val service_request: ServiceRequest=ServiceRequest()
):CommonBody()
