/*
 * Groups AllData records under one category. Its parcel form is a count, then each record's fields
 * written inline, then the category. AllData's own field order is therefore part of this layout.
 */
package com.rendania.customersocialapp.model.responses.notification

import android.os.Parcel
import android.os.Parcelable

data class Information(
    val data: List<AllData> = emptyList<AllData>(),
    val notification_category: String = ""
):Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count prefix is what lets createFromParcel find where the records end and the
        // category string begins.
        parcel.writeInt(data.size)
        for(item in data){
            item.writeToParcel(parcel,0)
        }
        parcel.writeString(notification_category)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Information> {
        override fun createFromParcel(parcel: Parcel): Information {
            val listSize=parcel.readInt()
            // The capacity is preset from the count. For example, two records written give
            // listSize 2 and exactly two createFromParcel calls before the category is read.
            val list=ArrayList<AllData>(listSize)
            for(i in 0 until listSize){
                list.add(AllData.createFromParcel(parcel))
            }
            return Information(list, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Information?> {
            return arrayOfNulls(size)
        }
    }
}
