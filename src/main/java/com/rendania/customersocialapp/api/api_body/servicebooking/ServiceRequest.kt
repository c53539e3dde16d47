/*
 * Carries a service booking request between components as a Parcelable. writeToParcel and
 * createFromParcel form a positional pair: sixteen strings followed by a typed list of complaints.
 * Reading turns any null string or list into an empty value, so a restored request always has
 * non-null fields.
 */
package com.rendania.customersocialapp.api.api_body.servicebooking

import android.os.Parcel
import android.os.Parcelable

/**
 * The booking request sent inside ServiceBookingBody; the property names are the JSON keys.
 */
data class ServiceRequest(
    var chassis_number: String = "",
    var registration_number: String = "",
    var dealer_city: String = "",
    var TMBookingDate: String = "",
    var TMMSVRequired: String = "",
    var TMPickupDrop: String = "",
    var TMPickupDateTime: String = "",
    var common_name: String = "",
    var div_phnum_sms: String = "",
    var division_id: String = "",
    var division_name: String = "",
    var division_type: String = "",
    var org_id: String = "",
    var org_name: String = "",
    var current_km: String = "",
    var sr_type: String = "",
    var listOfTmCustomerComplaint: ArrayList<OfTmCustomerComplaint> = ArrayList()
) : Parcelable {

    /**
     * Written in constructor order, matching the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel data has no field names, only positions. A new property must be written and read
        // at the same slot in both methods, or every later value shifts into the wrong field.
        parcel.writeString(chassis_number)
        parcel.writeString(registration_number)
        parcel.writeString(dealer_city)
        parcel.writeString(TMBookingDate)
        parcel.writeString(TMMSVRequired)
        parcel.writeString(TMPickupDrop)
        parcel.writeString(TMPickupDateTime)
        parcel.writeString(common_name)
        parcel.writeString(div_phnum_sms)
        parcel.writeString(division_id)
        parcel.writeString(division_name)
        parcel.writeString(division_type)
        parcel.writeString(org_id)
        parcel.writeString(org_name)
        parcel.writeString(current_km)
        parcel.writeString(sr_type)
        // The list's elements are written with their own writeToParcel and read back through
        // OfTmCustomerComplaint.CREATOR.
        parcel.writeTypedList(listOfTmCustomerComplaint)
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires a static CREATOR field, and naming the companion object CREATOR provides
     * one.
     */
    companion object CREATOR : Parcelable.Creator<ServiceRequest> {
        override fun createFromParcel(parcel: Parcel): ServiceRequest {
            // The reads follow the write order exactly, and the elvis fallbacks keep the non-null
            // property types when a slot holds null.
            return ServiceRequest(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.createTypedArrayList(OfTmCustomerComplaint.CREATOR) ?: ArrayList()
            )
        }

        override fun newArray(size: Int): Array<ServiceRequest?> {
            return arrayOfNulls(size)
        }
    }
}
