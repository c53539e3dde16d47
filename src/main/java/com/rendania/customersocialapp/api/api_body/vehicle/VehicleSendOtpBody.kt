/*
 * Request body that asks for a one-time password for a vehicle, keyed by chassis number and mobile
 * phone number.
 */
package com.rendania.customersocialapp.api.api_body.vehicle

import com.rendania.customersocialapp.api.api_body.CommonBody

data class VehicleSendOtpBody(
    var chassis_number: String = "",
    var mobile_phone_no: String = "",
) :CommonBody(){
    override fun toString(): String {
        return "VehicleSendOtpBody(chassis_number=$chassis_number, mobile_phone_no=$mobile_phone_no)"
    }
}
