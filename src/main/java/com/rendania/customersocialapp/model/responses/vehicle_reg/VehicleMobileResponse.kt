/*
 * Holds a vehicle's chassis number, mobile phone number and registration number as strings, and
 * makes them Parcelable for passing through an Android Parcel. writeToParcel writes the three
 * strings in field order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so the two must change together.
 */
package com.rendania.customersocialapp.model.responses.vehicle_reg

import android.os.Parcel
import android.os.Parcelable

data class VehicleMobileResponse(
    val chassis_number: String = "",
    val mobile_phone_no: String = "",
    val registration_number: String = ""
) : Parcelable {
    /**
     * Each readString is forced non-null with !!, so a null string in the parcel throws here
     * instead of becoming an empty field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chassis_number)
        parcel.writeString(mobile_phone_no)
        parcel.writeString(registration_number)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VehicleMobileResponse> {
            override fun createFromParcel(parcel: Parcel): VehicleMobileResponse {
                return VehicleMobileResponse(parcel)
            }

            override fun newArray(size: Int): Array<VehicleMobileResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
