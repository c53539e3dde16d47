/*
 * Describes a service dealer: division name and id, a preferred flag, nested division and location
 * records, and favourite, distance and selection values. The nested records are written inline
 * into one Parcel, so reading works only if each nested CREATOR consumes exactly what its
 * writeToParcel wrote.
 */
package com.rendania.customersocialapp.model.responses.servicebooking

import android.os.Parcel
import android.os.Parcelable

data class ServiceDealer(
    var div_common_name: String = "",
    var div_id: String = "",
    var  is_preferred: String = "N",
    var division_details: DivisionDetails = DivisionDetails(),
    var location_details: LocationDetails = LocationDetails(),
    var isFav: Boolean = false,
    var distance: Double = 0.0 , var isSelected: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(div_common_name)
        parcel.writeString(div_id)
        parcel.writeString(is_preferred)
        division_details.writeToParcel(parcel, 0)
        location_details.writeToParcel(parcel, 0)
        // Booleans go out as 1 or 0 and come back as non-zero, so a stored 1 gives isFav true.
        parcel.writeInt(if (isFav) 1 else 0)
        parcel.writeDouble(distance)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceDealer> {
        override fun createFromParcel(parcel: Parcel): ServiceDealer {
            // Reads in write order: three strings, division, location, int, double, int.
            return ServiceDealer(
                parcel.readString()?:"",
                parcel.readString()?:"",
                parcel.readString()?:"",
                DivisionDetails.CREATOR.createFromParcel(parcel),
                LocationDetails.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readDouble(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ServiceDealer?> {
            return arrayOfNulls(size)
        }
    }
}
