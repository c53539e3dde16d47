/*
 * Request body that submits a one-time password with the chassis number, phone number and message
 * reference it belongs to. Its fields are val, so changing one needs copy().
 */
package com.rendania.customersocialapp.api.api_body.vehicle

import com.rendania.customersocialapp.api.api_body.CommonBody

data class VehicleVerifyOtpBody(
    val chassis_number: String = "",
    val mobile_phone_no: String = "",
    val msg_ref_no: String = "",
    val otp_number: String = ""
):CommonBody() {
    override fun toString(): String {
        return "VehicleVerifyOtpBody(chassis_number=$chassis_number, mobile_phone_no=$mobile_phone_no, msg_ref_no=$msg_ref_no, otp_number=$otp_number)"
    }
}
