/*
 * Carries eleven text fields of a service record and moves them through an Android Parcel.
 * writeToParcel and the Parcel constructor must agree on field order, and CREATOR connects them so
 * the framework can rebuild an instance from parcelled data.
 */
package com.rendania.customersocialapp.model.responses.dashboard.jc

import android.os.Parcel
import android.os.Parcelable

data class SrInfo(
    var current_km: String = "",
    var msv_flag: String = "",
    var pickup_drop: String = "",
    var service_type: String = "",
    var sr_booking_date: String = "",
    var sr_created_date: String = "",
    var sr_last_updated: String = "",
    var sr_number: String = "",
    var sr_source: String = "",
    var sr_status: String = "",
    var pickup_date: String = ""
) : Parcelable {
    /**
     * Reads the strings back in the order writeToParcel writes them; each !! throws a
     * NullPointerException if a read returns null, which the non-null fields written here do not
     * produce.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * Writes all eleven strings in declaration order, which the Parcel constructor relies on; adding
     * a field means changing both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(current_km)
        parcel.writeString(msv_flag)
        parcel.writeString(pickup_drop)
        parcel.writeString(service_type)
        parcel.writeString(sr_booking_date)
        parcel.writeString(sr_created_date)
        parcel.writeString(sr_last_updated)
        parcel.writeString(sr_number)
        parcel.writeString(sr_source)
        parcel.writeString(sr_status)
        parcel.writeString(pickup_date)
    }

    /**
     * Zero means the parcelled contents carry no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android finds it as the class's static CREATOR field when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<SrInfo> {
        override fun createFromParcel(parcel: Parcel): SrInfo {
            return SrInfo(parcel)
        }

        override fun newArray(size: Int): Array<SrInfo?> {
            return arrayOfNulls(size)
        }
    }
}
