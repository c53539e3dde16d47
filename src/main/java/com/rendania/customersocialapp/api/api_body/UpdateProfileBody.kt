/*
 * Request body holding a user's personal and organisation profile fields. Every property is a
 * mutable String that defaults to empty, so a caller can build it blank and fill it in.
 */
package com.rendania.customersocialapp.api.api_body

/**
 * Even is_email_verified is a String. Because this is a data class, copy() makes a changed
 * duplicate and leaves the original as it was.
 */
data class UpdateProfileBody(
    var org_name: String = "",
    var city: String = "",
    var first_name: String = "",
    var last_name: String = "",
    var user_id: String = "",
    var org_state: String = "",
    var org_pincode: String = "",
    var profile_pic: String = "",
    var email_id: String = "",
    var org_city: String = "",
    var org_mobile_no: String = "",
    var user_type: String = "",
    var contact_no: String = "",
    var is_email_verified: String = "",
    var state: String = "",
    var org_address: String = "",
    var pin_code: String = "",
    var address: String = ""
) : ApiBody()
