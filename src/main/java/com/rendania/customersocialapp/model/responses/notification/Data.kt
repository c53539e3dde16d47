/*
 * Holds one notification record with a screen name and a String id, and turns it into an Android
 * Parcel and back. Inbox writes and reads these records inline by calling writeToParcel and
 * createFromParcel directly. That makes this field order part of Inbox's parcel layout as well.
 */
package com.rendania.customersocialapp.model.responses.notification

import android.os.Parcel
import android.os.Parcelable

data class Data(
    val banner_images: List<String> = emptyList<String>(),
    val notification_base_category: String = "",
    val notification_category: String = "",
    val notification_desc: String = "",
    val notification_endDate: String = "",
    val notification_startDate: String = "",
    val notification_title: String = "",
    val notification_screen: String = "",
    val notification_id: String = "",
) :Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(banner_images)
        parcel.writeString(notification_base_category)
        parcel.writeString(notification_category)
        parcel.writeString(notification_desc)
        parcel.writeString(notification_endDate)
        parcel.writeString(notification_startDate)
        parcel.writeString(notification_title)
        // Unlike AllData, the id here is a String, and it comes last, after notification_screen.
        parcel.writeString(notification_screen)
        parcel.writeString(notification_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            // The arguments are positional and must match the write order above. Each !! throws a
            // NullPointerException if its slot reads back null.
            return Data(
                parcel.createStringArrayList()!!,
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

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
