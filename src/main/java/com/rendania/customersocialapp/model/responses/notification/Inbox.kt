/*
 * Groups Data records under one category. Its parcel form is a count, then each record's fields
 * written inline with no separator, then the category string.
 */
package com.rendania.customersocialapp.model.responses.notification

import android.os.Parcel
import android.os.Parcelable

data class Inbox(
    val data: ArrayList<Data> = arrayListOf<Data>(),
    val notification_category: String = ""
):Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
       // The size prefix tells createFromParcel how many Data records to read before the category.
       // An empty list writes 0 and skips both loops.
       parcel.writeInt(data.size)
        for(item in data){
            item.writeToParcel(parcel,0)
        }
        parcel.writeString(notification_category)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Inbox> {
        override fun createFromParcel(parcel: Parcel): Inbox {
            val listSize=parcel.readInt()
            val list=ArrayList<Data>(listSize)
            for(i in 0 until listSize){
                list.add(Data.createFromParcel(parcel))
            }
            // The category is read only after every record has been read, because it sits at the
            // end of the written layout.
            return Inbox(list, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Inbox?> {
            return arrayOfNulls(size)
        }
    }
}
