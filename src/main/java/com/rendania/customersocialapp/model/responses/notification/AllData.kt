/*
 * Holds one notification record with an Int id and turns it into an Android Parcel and back.
 * writeToParcel writes the nine fields in declaration order, and CREATOR reads them back by
 * position in that same order. A field added, removed or moved in one place must be changed in the
 * other too.
 */
package com.rendania.customersocialapp.model.responses.notification

import android.os.Parcel
import android.os.Parcelable

data class AllData(
    val banner_images: List<String> = emptyList<String>(),
    val notification_base_category: String = "",
    val notification_category: String = "",
    val notification_desc: String = "",
    val notification_endDate: String = "",
    val notification_id: Int = 0,
    val notification_startDate: String = "",
    val notification_title: String = "",
    val read_status: String = ""
):Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(banner_images)
        parcel.writeString(notification_base_category)
        parcel.writeString(notification_category)
        parcel.writeString(notification_desc)
        parcel.writeString(notification_endDate)
        // The id goes in as an Int between the end-date and start-date strings, and readInt takes
        // it back at that same fifth position.
        parcel.writeInt(notification_id)
        parcel.writeString(notification_startDate)
        parcel.writeString(notification_title)
        parcel.writeString(read_status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AllData> {
        override fun createFromParcel(parcel: Parcel): AllData {
            // The arguments are positional and follow the write order. Each !! throws if its slot
            // reads back null, which cannot happen for parcels written above, since every written
            // property is non-null.
            return AllData(
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AllData?> {
            return arrayOfNulls(size)
        }
    }
}
