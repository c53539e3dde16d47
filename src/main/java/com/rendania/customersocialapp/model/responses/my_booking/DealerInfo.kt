/*
 * Holds the dealer and assignment details nested in BookingRecord, parcelable for Android bundles.
 */
package com.rendania.customersocialapp.model.responses.my_booking

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every field defaults to an empty string, so the no-argument constructor that BookingRecord uses
 * as its default works.
 */
@Parcelize
data class DealerInfo(
    val assigned_to: String = "",
    val assigned_to_id: String = "",
    val div_id: String = "",
    val div_name: String = "",
    val div_phnum_sms: String = "",
    val org_id: String = "",
    val org_name: String = ""
) : Parcelable
