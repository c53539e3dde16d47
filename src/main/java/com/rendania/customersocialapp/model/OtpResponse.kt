package com.rendania.customersocialapp.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The reply to an OTP request: the message to show and the reference number that the OTP
 * verification sends back.
 */
@Parcelize
data class OtpResponse(
    val msg: String = "",
    val msg_ref_no: String = ""
) : Parcelable
