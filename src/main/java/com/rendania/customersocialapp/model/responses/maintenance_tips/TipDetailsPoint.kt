/*
 * Holds one formatted point inside a tip detail and stores it in a parcel as formatting, sequence,
 * then text. Parcel reads are positional, so the constructor and writeToParcel must keep that same
 * order.
 */
package com.rendania.customersocialapp.model.responses.maintenance_tips

import android.os.Parcel
import android.os.Parcelable

data class TipDetailsPoint(
    val formatting: String = "",
    val tip_details_point_seq: Int = 0,
    val tip_details_point_text: String = ""
) : Parcelable {
    /**
     * The !! makes a null string in the parcel throw rather than be stored.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    /**
     * TipDetail calls this directly for each point, so these fields sit nested inside the parent's
     * parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formatting)
        parcel.writeInt(tip_details_point_seq)
        parcel.writeString(tip_details_point_text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TipDetailsPoint> {
        override fun createFromParcel(parcel: Parcel): TipDetailsPoint {
            return TipDetailsPoint(parcel)
        }

        override fun newArray(size: Int): Array<TipDetailsPoint?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "TipDetailsPoint(formatting=$formatting, tip_details_point_seq=$tip_details_point_seq, tip_details_point_text=$tip_details_point_text)"
    }
}
