/*
 * Carries eight address strings and makes them Parcelable by hand: writeToParcel writes the fields
 * in declaration order, and CREATOR reads them back in that same order to rebuild an equal
 * Address.
 */
package com.rendania.customersocialapp.model.responses.servicebooking

import android.os.Parcel
import android.os.Parcelable

data class Address(
    val addrs_line_1: String = "",
    val addrs_line_2: String = "",
    val city: String = "",
    val district: String = "",
    val pin_code: String = "",
    val state: String = "",
    val addrs_email: String = "",
    val addrs_id: String = ""
): Parcelable {

    /**
     * Write order is the format: adding, removing or reordering a field here must be mirrored in
     * createFromParcel, or values shift into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addrs_line_1)
        parcel.writeString(addrs_line_2)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeString(pin_code)
        parcel.writeString(state)
        parcel.writeString(addrs_email)
        parcel.writeString(addrs_id)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = object : Parcelable.Creator<Address> {
            override fun createFromParcel(parcel: Parcel): Address {
                // Reads by position, so the first string becomes addrs_line_1 and the eighth
                // addrs_id; a null read fails the non-null assertion.
                return Address(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Address?> {
                return arrayOfNulls(size)
            }
        }
    }
}
