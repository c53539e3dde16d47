/*
 * Carries seven mutable division strings and parcels them by hand; writeToParcel and
 * CREATOR.createFromParcel must agree on field order, since a Parcel stores values without names.
 */
package com.rendania.customersocialapp.model.responses.servicebooking

import android.os.Parcel
import android.os.Parcelable

data class DivisionDetails(
    var div_common_name: String = "",
    var div_name: String = "",
    var div_phnum_sms: String = "",
    var div_status: String = "",
    var org_id: String = "",
    var org_name: String = "",
    var type: String = ""
): Parcelable {

    /**
     * This order, from div_common_name first to type last, fixes the positions that
     * createFromParcel reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(div_common_name)
        parcel.writeString(div_name)
        parcel.writeString(div_phnum_sms)
        parcel.writeString(div_status)
        parcel.writeString(org_id)
        parcel.writeString(org_name)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DivisionDetails> = object : Parcelable.Creator<DivisionDetails> {
            // Each readString result is asserted non-null, so a parcel holding a null string fails
            // here instead of producing a DivisionDetails.
            override fun createFromParcel(parcel: Parcel): DivisionDetails {
                return DivisionDetails(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            // Returns an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<DivisionDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
