/*
 * Extends CommonBody with a city_name that stays null unless given, and an msv_flag defaulting to
 * empty.
 */
package com.rendania.customersocialapp.api.api_body.servicebooking

import com.rendania.customersocialapp.api.api_body.CommonBody

data class ServiceCentreBody(
    var city_name:String?=null,
    var msv_flag:String="",

) : CommonBody()
