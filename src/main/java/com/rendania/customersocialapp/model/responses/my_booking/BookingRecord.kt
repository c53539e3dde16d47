/*
 * Holds one booking record, with nested dealer details, as a Parcelable value for Android bundles.
 */
package com.rendania.customersocialapp.model.responses.my_booking

import android.os.Parcelable
import com.rendania.customersocialapp.model.responses.dashboard.jc.SrInfo
import kotlinx.android.parcel.Parcelize

/**
 * Only year lacks a default, so callers must always pass it; it is also the only mutable field.
 */
@Parcelize
data class BookingRecord(
    val bu: String = "",
    val chassis_number: String = "",
    val dealer_info: DealerInfo = DealerInfo(),
    val div_common_name: String = "",
    val record_type: String = "",
    val sr_id: String = "",
    val sr_info: SrInfo = SrInfo(),
    var year: Int
) : Parcelable
