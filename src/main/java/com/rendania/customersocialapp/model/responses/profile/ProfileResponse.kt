package com.rendania.customersocialapp.model.responses.profile

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The signed-in user's profile, as the user details call returns it. It travels to the edit
 * screen in an Intent and is cached in preferences as JSON.
 */
@Parcelize
data class ProfileResponse(
    var first_name: String = "",
    var last_name: String = "",
    var contact_no: String = "",
    var email_id: String = "",
    var user_id: String = "",
    var user_type: String = "",
    var is_email_verified: Boolean = false,
    var profile_pic: String = "",
    var address: String = "",
    var city: String = "",
    var state: String = "",
    var pin_code: String = "",
    var org_name: String = "",
    var org_mobile_no: String = "",
    var org_address: String = "",
    var org_city: String = "",
    var org_state: String = "",
    var org_pincode: String = ""
) : Parcelable
