/*
 * Carries one recommended tip and makes it Parcelable so it can travel through an Android Parcel.
 * The write and read sides must keep the same field order: name, point count, the points, the
 * image list, then the sequence number.
 */
package com.rendania.customersocialapp.model.responses.dashboard.tips

import android.os.Parcel
import android.os.Parcelable

data class RecommandedTip(
    val tip_details_name: String = "",
    val tip_details_point: List<TipDetailsPoint> = listOf(),
    val tip_details_image: List<String> = listOf(),
    val tip_details_seq: Int = 0
):Parcelable{
    /**
     * Reads the fields in the order writeToParcel wrote them. The non-null properties mean the
     * name and the image list were written non-null, so the !! reads hold.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        // point count followed by each point's own parcel data
        List(parcel.readInt()) { TipDetailsPoint.CREATOR.createFromParcel(parcel) },
        parcel.createStringArrayList()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tip_details_name)
        parcel.writeInt(tip_details_point.size)
        for (point in tip_details_point) {
            // Each point writes its fields inline with no type marker, and the List(count) read in
            // the constructor expects exactly this.
            point.writeToParcel(parcel, 0)
        }
        parcel.writeStringList(tip_details_image)
        // The sequence number is written last, so it must stay the last value read.
        parcel.writeInt(tip_details_seq)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommandedTip> {
        override fun createFromParcel(parcel: Parcel): RecommandedTip {
            return RecommandedTip(parcel)
        }

        override fun newArray(size: Int): Array<RecommandedTip?> {
            return arrayOfNulls(size)
        }
    }

}
