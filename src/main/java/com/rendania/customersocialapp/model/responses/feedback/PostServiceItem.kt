/*
 * Describes one service record (chassis, job card, registration and service request fields, all
 * held as strings) and makes it Parcelable so it can pass through an Android Parcel. writeToParcel
 * writes the twelve fields in declaration order, and CREATOR reads them back by position into the
 * constructor. Because nothing but position links a written value to its constructor parameter,
 * both lists must change together whenever a field is added, removed or reordered.
 */
package com.rendania.customersocialapp.model.responses.feedback

import android.os.Parcel
import android.os.Parcelable

data class PostServiceItem(
    val chassis_number: String = "",
    val div_common_name: String = "",
    val jc_closed_date: String = "",
    val jc_id: String = "",
    val jc_number: String = "",
    val jc_status: String = "",
    val registration_number: String = "",
    val sr_div_id: String = "",
    val sr_id: String = "",
    val sr_kms: String = "",
    val sr_number: String = "",
    val sr_type: String = ""
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every field is a non-null String, so each writeString call stores a real string that
     * readString()!! in createFromParcel gets back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chassis_number)
        parcel.writeString(div_common_name)
        parcel.writeString(jc_closed_date)
        parcel.writeString(jc_id)
        parcel.writeString(jc_number)
        parcel.writeString(jc_status)
        parcel.writeString(registration_number)
        parcel.writeString(sr_div_id)
        parcel.writeString(sr_id)
        parcel.writeString(sr_kms)
        parcel.writeString(sr_number)
        parcel.writeString(sr_type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostServiceItem> = object : Parcelable.Creator<PostServiceItem> {
            // If the parcel yields a null where a field is expected, the !! throws a
            // NullPointerException.
            override fun createFromParcel(`in`: Parcel): PostServiceItem {
                // Fields are read back in the same order writeToParcel wrote them
                return PostServiceItem(
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!
                )
            }

            // Returns an array of size slots, all null, for parcels that hold arrays of these
            // items.
            override fun newArray(size: Int): Array<PostServiceItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
