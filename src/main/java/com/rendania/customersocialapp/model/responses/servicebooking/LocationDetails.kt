/*
 * Carries a location's address, string coordinates, identifiers, phone number, status and weekly
 * off day as a Parcelable. writeToParcel appends the nested Address and then ten strings, and
 * CREATOR reads them back in the same order, so both lists must change together.
 */
package com.rendania.customersocialapp.model.responses.servicebooking

import android.os.Parcel
import android.os.Parcelable

data class LocationDetails(
    var address: Address = Address(),
    var latitude: String = "",
    var loc_category: String = "",
    var loc_id: String = "",
    var loc_main_ph_num: String = "",
    var loc_name: String = "",
    var loc_status: String = "",
    var loc_type: String = "",
    var longitude: String = "",
    var state: String = "",
    var weekly_off: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The address is written inline with flags 0, so its bytes come before latitude and
        // createFromParcel must read them first.
        address.writeToParcel(parcel, 0)
        parcel.writeString(latitude)
        parcel.writeString(loc_category)
        parcel.writeString(loc_id)
        parcel.writeString(loc_main_ph_num)
        parcel.writeString(loc_name)
        parcel.writeString(loc_status)
        parcel.writeString(loc_type)
        parcel.writeString(longitude)
        parcel.writeString(state)
        parcel.writeString(weekly_off)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationDetails> {
        override fun createFromParcel(parcel: Parcel): LocationDetails {
            // Arguments match the write order by position, and any null string read back becomes
            // "" to fit the non-null fields.
            return LocationDetails(
                Address.CREATOR.createFromParcel(parcel),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<LocationDetails?> {
            return arrayOfNulls(size)
        }
    }
}
