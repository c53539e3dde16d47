/*
 * Parcelable holder of a status flag, user type and mobile number, each with a default.
 */
package com.rendania.customersocialapp.model.responses

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OtpUserResponse(
    val status : Boolean = false,
    val user_type : String = "",
    val mobile_number : String = "",
) : Parcelable
