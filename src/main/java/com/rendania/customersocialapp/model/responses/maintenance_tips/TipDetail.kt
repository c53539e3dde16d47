/*
 * Carries one detail section of a tip and makes it Parcelable so it can travel between Android
 * components. The parcel constructor must read fields in exactly the order writeToParcel writes
 * them: image list, name, point count followed by each point, then sequence. Each point is
 * delegated to TipDetailsPoint's own parcel code.
 */
package com.rendania.customersocialapp.model.responses.maintenance_tips

import android.os.Parcel
import android.os.Parcelable

data class TipDetail(
    val tip_details_image: List<String> = emptyList(),
    val tip_details_name: String = "",
    val tip_details_point: List<TipDetailsPoint> = emptyList(),
    val tip_details_seq: Int = 0
) : Parcelable {
    // Points are stored as a count followed by each point's own parcel data.
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        List(parcel.readInt()) { TipDetailsPoint.CREATOR.createFromParcel(parcel) },
        parcel.readInt()
    ) {
    }

    /**
     * The count goes before the points so the constructor knows how many to read back; two points
     * are written as 2, then each point's fields in turn.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(tip_details_image)
        parcel.writeString(tip_details_name)
        parcel.writeInt(tip_details_point.size)
        for (point in tip_details_point) {
            point.writeToParcel(parcel, 0)
        }
        // Written last because the constructor reads it last, after all points.
        parcel.writeInt(tip_details_seq)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Android rebuild single instances and arrays of this type from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<TipDetail> {
        override fun createFromParcel(parcel: Parcel): TipDetail {
            return TipDetail(parcel)
        }

        override fun newArray(size: Int): Array<TipDetail?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "TipDetail(tip_details_image=$tip_details_image, tip_details_name=$tip_details_name, tip_details_point=$tip_details_point, tip_details_seq=$tip_details_seq)"
    }
}
