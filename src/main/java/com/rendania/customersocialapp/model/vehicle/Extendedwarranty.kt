/*
 * Lets the extended warranty record be written to and rebuilt from a Parcel, for example to pass
 * it in a Bundle. writeToParcel and CREATOR.createFromParcel must handle the same five strings in
 * the same order.
 */
package com.rendania.customersocialapp.model.vehicle

import android.os.Parcel
import android.os.Parcelable

/**
 * The vehicle's extended warranty, as the vehicle details response sends it.
 */
data class Extendedwarranty(
    var ew_policy_num: String = "",
    var extnd_wrnty_st_dt: String = "",
    var extnd_wrnty_end_dt: String = "",
    var ew_st_km: String = "",
    var ew_end_km: String = ""
) : Parcelable {

    /**
     * Written in constructor order, matching the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ew_policy_num)
        parcel.writeString(extnd_wrnty_st_dt)
        parcel.writeString(extnd_wrnty_end_dt)
        parcel.writeString(ew_st_km)
        parcel.writeString(ew_end_km)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Extendedwarranty> {
        /**
         * Reads the five strings back in the order they were written. A null from readString
         * becomes "" so the non-null properties hold. A new field must go at the same position in
         * both methods.
         */
        override fun createFromParcel(parcel: Parcel): Extendedwarranty {
            return Extendedwarranty(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )
        }

        /**
         * Fills an array for the framework with every slot null.
         */
        override fun newArray(size: Int): Array<Extendedwarranty?> {
            return arrayOfNulls(size)
        }
    }
}
