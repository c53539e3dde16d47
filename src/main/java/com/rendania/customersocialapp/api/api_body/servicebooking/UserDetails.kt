package com.rendania.customersocialapp.api.api_body.servicebooking

import android.os.Parcel
import android.os.Parcelable

/**
 * The contact details sent with a service booking; the property names are the JSON keys.
 */
data class UserDetails(
    var first_name: String = "",
    var last_name: String = "",
    var contact_no: String = "",
    var email_id: String = ""
) : Parcelable {

    /**
     * Written in constructor order, matching the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(first_name)
        parcel.writeString(last_name)
        parcel.writeString(contact_no)
        parcel.writeString(email_id)
    }

    override fun describeContents(): Int {
        // Zero means that no field holds a file descriptor.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserDetails> {
        override fun createFromParcel(parcel: Parcel): UserDetails {
            // The reads are positional and must keep the order first_name, last_name, contact_no,
            // email_id used in writeToParcel.
            return UserDetails(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<UserDetails?> {
            return arrayOfNulls(size)
        }
    }
}
