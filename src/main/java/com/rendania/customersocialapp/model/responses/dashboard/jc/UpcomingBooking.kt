/*
 * Bundles a booking's identifiers with nested dealer and service-record details and parcels them
 * as one flat stream. Nested objects are written and read inline through their own writeToParcel
 * and CREATOR, so the read order in the Parcel constructor must mirror writeToParcel exactly.
 */
package com.rendania.customersocialapp.model.responses.dashboard.jc

import android.os.Parcel
import android.os.Parcelable

data class UpcomingBooking(
    var bu: String = "",
    var chassis_number: String = "",
    var dealer_info: DealerInfo = DealerInfo(),
    var div_common_name: String = "",
    var record_type: String = "",
    var sr_id: String = "",
    var sr_info: SrInfo = SrInfo()
) : Parcelable {
    /**
     * The stream order is bu, chassis_number, DealerInfo's fields, three strings, then SrInfo's
     * eleven strings; changing any step misaligns every read after it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        DealerInfo.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        SrInfo.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bu)
        parcel.writeString(chassis_number)
        dealer_info.writeToParcel(parcel,0)
        parcel.writeString(div_common_name)
        parcel.writeString(record_type)
        parcel.writeString(sr_id)
        sr_info.writeToParcel(parcel,0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpcomingBooking> {
        override fun createFromParcel(parcel: Parcel): UpcomingBooking {
            return UpcomingBooking(parcel)
        }

        override fun newArray(size: Int): Array<UpcomingBooking?> {
            return arrayOfNulls(size)
        }
    }
}
