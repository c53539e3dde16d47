/*
 * Holds six estimate fields and makes them Parcelable, so the object can be passed between Android
 * components. The parcel constructor rebuilds an instance that writeToParcel wrote, and CREATOR
 * calls that constructor.
 */
package com.rendania.customersocialapp.model.responses.cost_calculator

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ResultEstimate(
    var UoM: String="",
    var amount: String="",
    var description: String="",
    var qty: Int = 0,
    var type: String="",
    var isEditable:Boolean=false
):Parcelable{
    /**
     * Reads values in the same order writeToParcel writes them, so adding or moving a field on
     * only one side shifts every later read. isEditable is true for any nonzero int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(UoM)
        parcel.writeString(amount)
        parcel.writeString(description)
        parcel.writeInt(qty)
        parcel.writeString(type)
        parcel.writeInt(if (isEditable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR so Android finds the static Parcelable.Creator field
    companion object CREATOR : Parcelable.Creator<ResultEstimate> {
        override fun createFromParcel(parcel: Parcel): ResultEstimate {
            return ResultEstimate(parcel)
        }

        override fun newArray(size: Int): Array<ResultEstimate?> {
            return arrayOfNulls(size)
        }
    }

}
