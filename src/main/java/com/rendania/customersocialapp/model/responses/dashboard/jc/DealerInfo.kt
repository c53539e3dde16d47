/*
 * Holds seven dealer and organization text fields and lets Android pass them between components in
 * a Parcel. writeToParcel writes the fields in declaration order, and createFromParcel reads them
 * back by position in that same order. The two sequences must stay aligned, or values land in the
 * wrong fields.
 */
package com.rendania.customersocialapp.model.responses.dashboard.jc

import android.os.Parcel
import android.os.Parcelable

data class DealerInfo(var assigned_to:String="",
                      var assigned_to_id:String="",
                      var div_id:String="",
                      var div_name:String="",
                      var div_phnum_sms:String="",
                      var org_id:String="",
                      var org_name:String="") : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DealerInfo> = DealerInfoCreator()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(assigned_to)
        parcel.writeString(assigned_to_id)
        parcel.writeString(div_id)
        parcel.writeString(div_name)
        parcel.writeString(div_phnum_sms)
        parcel.writeString(org_id)
        parcel.writeString(org_name)
    }

    class DealerInfoCreator : Parcelable.Creator<DealerInfo> {
        override fun createFromParcel(parcel: Parcel): DealerInfo {
            // Each !! throws if the parcel yields a null string. writeToParcel only writes these
            // non-null String fields.
            return DealerInfo(parcel.readString()!!,
                              parcel.readString()!!,
                              parcel.readString()!!,
                              parcel.readString()!!,
                              parcel.readString()!!,
                              parcel.readString()!!,
                              parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DealerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
