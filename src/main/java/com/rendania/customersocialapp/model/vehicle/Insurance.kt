/*
 * Lets the insurance record pass through a Parcel as four strings. writeToParcel and
 * CREATOR.createFromParcel depend on one shared field order, so changing either one means changing
 * the other.
 */
package com.rendania.customersocialapp.model.vehicle

import android.os.Parcel
import android.os.Parcelable

/**
 * The vehicle's insurance policy, as the vehicle details response sends it.
 */
data class Insurance(
    var policy_number: String = "",
    var insurance_company_name: String = "",
    var policy_st_dt: String = "",
    var policy_end_dt: String = ""
) : Parcelable {

    /**
     * Written in constructor order, matching the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(policy_number)
        parcel.writeString(insurance_company_name)
        parcel.writeString(policy_st_dt)
        parcel.writeString(policy_end_dt)
    }

    /**
     * Reports no special content, since only strings are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Insurance> {
        /**
         * Rebuilds the record in writing order. Each null read becomes "" to keep the non-null
         * types.
         */
        override fun createFromParcel(parcel: Parcel): Insurance {
            return Insurance(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )
        }

        /**
         * Gives the framework an array whose slots all start as null.
         */
        override fun newArray(size: Int): Array<Insurance?> {
            return arrayOfNulls(size)
        }
    }
}
