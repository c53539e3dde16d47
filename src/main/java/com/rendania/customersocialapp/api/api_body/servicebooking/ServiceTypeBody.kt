/*
 * Extends CommonBody with chassis_number, pl and ppl strings, each empty unless set.
 */
package com.rendania.customersocialapp.api.api_body.servicebooking

import com.rendania.customersocialapp.api.api_body.CommonBody

data class ServiceTypeBody(
    var chassis_number:String="",
    var pl:String="",
    var ppl:String=""
): CommonBody()
