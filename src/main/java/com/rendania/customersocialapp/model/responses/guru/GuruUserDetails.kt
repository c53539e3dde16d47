/*
 * Carries a user's profile details, including a nested GuruAddress, and turns them into an Android
 * Parcel and back. Fields are written and read in one fixed order. The address sits inline between
 * id and role.
 */
package com.rendania.customersocialapp.model.responses.guru

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class GuruUserDetails(
    var id: Int = 0,
    var address: GuruAddress = GuruAddress(),
    var role: String = "",
    var gender: String = "",
    var phone_number: String = "",
    var is_phone_verified: Boolean = false,
    var is_tgm: Boolean = false,
    var user: Int = 0
) : Parcelable {
    /**
     * The address is built directly from the parcel through GuruAddress's creator, to match the
     * header-less write. Reading it with readParcelable would look for a class name and misalign
     * every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcelableCreator<GuruAddress>().createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // The address is written inline, without a class name header
        address.writeToParcel(parcel, 0)
        parcel.writeString(role)
        parcel.writeString(gender)
        parcel.writeString(phone_number)
        // Flags are written as 1/0 ints and restored by comparing with 0.
        parcel.writeInt(if (is_phone_verified) 1 else 0)
        parcel.writeInt(if (is_tgm) 1 else 0)
        parcel.writeInt(user)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GuruUserDetails> {
        override fun createFromParcel(parcel: Parcel): GuruUserDetails {
            return GuruUserDetails(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<GuruUserDetails?> {
            return arrayOfNulls(size)
        }
    }
}
