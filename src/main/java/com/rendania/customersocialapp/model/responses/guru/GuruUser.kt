/*
 * Carries one user's account fields and flattens them into an Android Parcel and back, so the
 * object can be passed between components. The Parcel constructor and writeToParcel must handle
 * the fields in the same order.
 */
package com.rendania.customersocialapp.model.responses.guru

import android.os.Parcel
import android.os.Parcelable

data class GuruUser(
    var id: Int = 0,
    var is_superuser: Boolean = false,
    var username: String = "",
    var first_name: String = "",
    var last_name: String = "",
    var email: String = "",
    var is_staff: Boolean = false,
    var is_active: Boolean = false,
    var date_joined: String = ""
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them. Booleans come back from ints
     * compared with 0. Each string read is asserted non-null, so a null string in the parcel
     * throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // Booleans are stored as ints, so is_superuser true writes 1 and false writes 0.
        parcel.writeInt(if (is_superuser) 1 else 0)
        parcel.writeString(username)
        parcel.writeString(first_name)
        parcel.writeString(last_name)
        parcel.writeString(email)
        parcel.writeInt(if (is_staff) 1 else 0)
        parcel.writeInt(if (is_active) 1 else 0)
        parcel.writeString(date_joined)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GuruUser> {
        override fun createFromParcel(parcel: Parcel): GuruUser {
            return GuruUser(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<GuruUser?> {
            return arrayOfNulls(size)
        }
    }
}
