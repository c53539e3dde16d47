/*
 * Carries the same three fields as ServiceTypeBody plus km and service_type on top of CommonBody,
 * all strings defaulting to empty.
 */
package com.rendania.customersocialapp.api.api_body.servicebooking

import com.rendania.customersocialapp.api.api_body.CommonBody

data class ServiceTypeDescriptionBody(
    var chassis_number: String = "",
    var km: String = "",
    var pl: String = "",
    var ppl: String = "",
    var service_type: String = ""
): CommonBody()
