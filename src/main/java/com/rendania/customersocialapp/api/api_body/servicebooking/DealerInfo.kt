/*
 * Holds dealer division ids, names and city, all defaulting to empty strings.
 */
package com.rendania.customersocialapp.api.api_body.servicebooking

data class DealerInfo(
    var div_common_name: String ="",
    var div_id: String="",
    var div_name: String="",
    var city_name: String=""

)
