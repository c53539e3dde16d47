/*
 * Carries one agreement's amount, dates, id, name, number and status, plus its list of
 * EntitlementDetails, and makes it Parcelable. writeToParcel writes the seven strings, then the
 * list size and each entry. The Parcel constructor reads everything back in exactly that order and
 * rebuilds each entry through EntitlementDetails.CREATOR.
 */
package com.rendania.customersocialapp.model.vehicle

import android.os.Parcel
import android.os.Parcelable

data class AgreementDetail(

    var agg_amount: String = "",
    var agg_end_date: String = "",
    var agg_id: String = "",
    var agg_name: String = "",
    var agg_num: String = "",
    var agg_start_date: String = "",
    var agg_status: String = "",
    var agg_entitlmnt_response: List<EntitlementDetails> = emptyList()

) : Parcelable {
    /**
     * The seven strings are read in the same order writeToParcel writes them, and each is forced
     * non-null with !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        // The list is stored as its size followed by each entry's own parcel data
        parcel.readInt().let { count ->
            ArrayList<EntitlementDetails>(count).apply {
                // With a stored count of 2, two consecutive EntitlementDetails records are read. A
                // count that disagrees with the written entries would shift every later read.
                repeat(count) {
                    add(EntitlementDetails.CREATOR.createFromParcel(parcel))
                }
            }
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agg_amount)
        parcel.writeString(agg_end_date)
        parcel.writeString(agg_id)
        parcel.writeString(agg_name)
        parcel.writeString(agg_num)
        parcel.writeString(agg_start_date)
        parcel.writeString(agg_status)
        // The size goes first so the reader knows how many entries follow. An empty list writes
        // only 0.
        parcel.writeInt(agg_entitlmnt_response.size)
        for (details in agg_entitlmnt_response) {
            // Each entry writes its own fields inline and is always given flags 0, whatever flags
            // this call received.
            details.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AgreementDetail> {
            override fun createFromParcel(parcel: Parcel): AgreementDetail {
                return AgreementDetail(parcel)
            }

            override fun newArray(size: Int): Array<AgreementDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
