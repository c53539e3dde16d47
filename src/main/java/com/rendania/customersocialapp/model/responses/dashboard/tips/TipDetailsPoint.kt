/*
 * Holds one formatted text point of a tip and flattens it to and from an Android Parcel as three
 * values. RecommandedTip nests these inline in its own parcel, so this layout must not change.
 */
package com.rendania.customersocialapp.model.responses.dashboard.tips

import android.os.Parcel
import android.os.Parcelable

data class TipDetailsPoint(
    val formatting: String = "",
    val tip_details_point_seq: Int = 0,
    val tip_details_point_text: String = ""
): Parcelable{
    /**
     * Reads a string, an int and a string, in the same order as writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    /**
     * The order is formatting, sequence, then text; changing it breaks the constructor above and
     * any enclosing RecommandedTip parcel.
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

}
