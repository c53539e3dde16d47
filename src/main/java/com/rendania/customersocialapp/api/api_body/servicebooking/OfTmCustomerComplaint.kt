/*
 * Holds one customer complaint (code, description and the customer's own wording) and lets Android
 * pass it between components as a Parcelable. The parcel stores the three strings by position
 * only, so writeToParcel and createFromParcel must keep the same field order.
 */
package com.rendania.customersocialapp.api.api_body.servicebooking

import android.os.Parcel
import android.os.Parcelable

data class OfTmCustomerComplaint(
    var customer_complaint_code: String = "",
    var customer_complaint_desc: String = "",
    var customer_voice: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customer_complaint_code)
        parcel.writeString(customer_complaint_desc)
        parcel.writeString(customer_voice)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "OfTmCustomerComplaint(customer_complaint_code=$customer_complaint_code," +
                " customer_complaint_desc=$customer_complaint_desc, customer_voice=$customer_voice)"
    }

    companion object CREATOR : Parcelable.Creator<OfTmCustomerComplaint> {
        /**
         * Reads the strings back in the order writeToParcel wrote them. A null string read from
         * the parcel throws here because of the non-null assertions.
         */
        override fun createFromParcel(parcel: Parcel): OfTmCustomerComplaint {
            return OfTmCustomerComplaint(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OfTmCustomerComplaint?> {
            return arrayOfNulls(size)
        }
    }
}
