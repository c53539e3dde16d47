/*
 * Holds ten string fields for a vehicle record and lets Android pass it between components through
 * a Parcel. writeToParcel flattens the fields in declaration order, and the CREATOR companion
 * rebuilds an instance by reading them back in that same order, so both lists must change
 * together.
 */
package com.rendania.customersocialapp.model.vehicle

import android.os.Parcel
import android.os.Parcelable

/*
The data class will automatically come with some useful functions like toString(), equals(), hashCode(), and copy()
 */
data class AmcDetail (
        var active_flg : String = "",
        var amc_description : String = "",
        var amc_end_date : String = "",
        var amc_end_kms : String = "",
        var amc_num : String = "",
        var amc_start_date : String = "",
        var amc_start_kms : String = "",
        var amc_status : String = "",
        var amc_type : String = "",
        var valid_flg : String = ""

): Parcelable {

    /**
     * Writes each field as a string in constructor order; createFromParcel relies on this exact
     * sequence, so adding or reordering a write here without mirroring it there shifts every later
     * value into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(active_flg)
        parcel.writeString(amc_description)
        parcel.writeString(amc_end_date)
        parcel.writeString(amc_end_kms)
        parcel.writeString(amc_num)
        parcel.writeString(amc_start_date)
        parcel.writeString(amc_start_kms)
        parcel.writeString(amc_status)
        parcel.writeString(amc_type)
        parcel.writeString(valid_flg)
    }

    /**
     * Zero means the flattened contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AmcDetail> {
        override fun createFromParcel(parcel: Parcel): AmcDetail {
            return AmcDetail(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        /**
         * Supplies an array of nulls that the platform fills when unparceling arrays of this type.
         */
        override fun newArray(size: Int): Array<AmcDetail?> {
            return arrayOfNulls(size)
        }
    }


}
