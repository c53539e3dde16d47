/*
 * Carries six string fields and two integer counts for a vehicle record, and lets Android pass
 * them between components through a Parcel. writeToParcel and the CREATOR companion must agree on
 * both field order and type, with the strings first and the two ints last.
 */
package com.rendania.customersocialapp.model.vehicle

import android.os.Parcel
import android.os.Parcelable

/*
The data class will automatically come with some useful functions like toString(), equals(), hashCode(), and copy()
 */
data class EntitlementDetails(
        var agg_id: String = "",
        var entitlement_last_upd: String = "",
        var entitlmnt_desc_text: String = "",
        var entitlmnt_init_qty: String = "",
        var entitlmnt_name: String = "",
        var entitlmnt_type: String = "",
        var service_available: Int = 0,
        var service_remaining: Int = 0
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agg_id)
        parcel.writeString(entitlement_last_upd)
        parcel.writeString(entitlmnt_desc_text)
        parcel.writeString(entitlmnt_init_qty)
        parcel.writeString(entitlmnt_name)
        parcel.writeString(entitlmnt_type)
        // The counts are written as ints, so createFromParcel must read them with readInt after
        // the six readString calls; reading them any other way would misalign the stream.
        parcel.writeInt(service_available)
        parcel.writeInt(service_remaining)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EntitlementDetails> {
        /**
         * Each readString result is asserted non-null with !!, which holds because writeToParcel
         * only writes the non-null field values.
         */
        override fun createFromParcel(parcel: Parcel): EntitlementDetails {
            return EntitlementDetails(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<EntitlementDetails?> {
            return arrayOfNulls(size)
        }
    }
}
