package com.rendania.customersocialapp.api.api_body

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The registration request, filled step by step across the sign-up screens and handed between
 * them in Intents. type and number are the identifier kind and value the OTP was sent for.
 */
@Parcelize
data class RegisterBody(
    var first_name: String? = null,
    var last_name: String? = null,
    var mobile_number: String? = null,
    var email_id: String? = null,
    var address: String? = null,
    var city: String? = null,
    var state: String? = null,
    var pincode: String? = null,
    var org_name: String? = null,
    var org_mobile_no: String? = null,
    var org_email: String? = null,
    var user_type: String? = null,
    var org_address: String? = null,
    var org_city: String? = null,
    var org_state: String? = null,
    var org_pincode: String? = null,
    var mpin: String? = null,
    var number: String? = null,
    var type: String? = null,
    var name: String? = null,
    var phoneNumber: String? = null,
    var emailId: String? = null,
    var location: String? = null,
    var accountType: String? = null,
    var gstNumber: String? = null,
    var companyName: String? = null
) : CommonBody(), Parcelable
