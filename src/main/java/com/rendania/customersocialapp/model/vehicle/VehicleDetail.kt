/*
 * Holds one vehicle's eight text fields and flattens them into a Parcel so the object can be
 * passed between Android components. writeToParcel writes the fields in declaration order, and the
 * nested creator reads them back in that same order, so the two lists must always change together.
 */
package com.rendania.customersocialapp.model.vehicle

import android.os.Parcel
import android.os.Parcelable

data class VehicleDetail(
    val chassis_num: String = "",
    val jpd_flg: String = "",
    val pl: String = "",
    val ppl: String = "",
    val registration_num: String = "",
    val vehicle_image: String = "",
    val first_sale_dt: String = "",
    val contact_id: String = ""
): Parcelable {

    /**
     * Each writeString call here matches one readString in createFromParcel, so reordering either
     * side shifts every field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chassis_num)
        parcel.writeString(jpd_flg)
        parcel.writeString(pl)
        parcel.writeString(ppl)
        parcel.writeString(registration_num)
        parcel.writeString(vehicle_image)
        parcel.writeString(first_sale_dt)
        parcel.writeString(contact_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, because the Parcelable machinery looks it up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleDetail> = VehicleDetailCreator()
    }

    class VehicleDetailCreator: Parcelable.Creator<VehicleDetail> {
        override fun createFromParcel(parcel: Parcel): VehicleDetail {
            // The arguments are positional, so the eighth string read becomes contact_id.
            return VehicleDetail(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VehicleDetail?> {
           return arrayOfNulls(size)
        }
    }
}
