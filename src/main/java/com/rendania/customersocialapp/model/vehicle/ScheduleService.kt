package com.rendania.customersocialapp.model.vehicle

import android.os.Parcel
import android.os.Parcelable

/**
 * One scheduled service of the vehicle: the service type, due after kfs km or dnp months.
 */
data class ScheduleService(
    var service_type: String = "",
    var kfs: Int = 0,
    var dnp: Int = 0,
    var disclaimer_msg: String = ""
) : Parcelable {

    /**
     * Written in constructor order, matching the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(service_type)
        // kfs and dnp are written as ints between the two strings, so createFromParcel must use
        // readInt at exactly these positions.
        parcel.writeInt(kfs)
        parcel.writeInt(dnp)
        parcel.writeString(disclaimer_msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduleService> {
        override fun createFromParcel(parcel: Parcel): ScheduleService {
            // The strings turn null into "", as the defaults do. The ints are read in the order
            // they were written.
            return ScheduleService(
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<ScheduleService?> {
            return arrayOfNulls(size)
        }
    }
}
