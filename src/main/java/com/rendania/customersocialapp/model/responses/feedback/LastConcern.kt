/*
 * Holds one concern record (string fields plus a list of image paths, all defaulting to empty) so
 * it can be passed between Android components as a Parcelable. writeToParcel writes every property
 * in declaration order, and CREATOR.createFromParcel reads them back by position into the primary
 * constructor. The two lists must stay in the same order and length, or values land in the wrong
 * fields.
 */
package com.rendania.customersocialapp.model.responses.feedback

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default, so LastConcern() yields empty strings and an empty image list;
 * concern_id is the only nullable property.
 */
data class LastConcern(
    var action_taken: String = "",
    var chassis_number: String = "",
    var concern_area: String = "",
    var concern_cat: String = "",
    var concern_desc: String = "",
    var concern_dt: String = "",
    var concern_id: String? = "",
    var concern_number: String = "",
    var concern_parameter: String = "",
    var concern_related_to: String = "",
    var concern_source: String = "",
    var concern_status: String = "",
    var concern_sub_area: String = "",
    var concern_sub_status: String = "",
    var concern_type: String = "",
    var created_dt: String = "",
    var div_common_name: String = "",
    var div_id: String = "",
    var div_name: String = "",
    var expected_close_dt: String = "",
    var img_path: List<String> = listOf(),
    var is_complaint_edit: String = "",
    var problem_area: String = "",
    var registration_number: String = "",
    var tml_remarks: String = "",
    var updated_dt: String = ""
) : Parcelable {

    /**
     * The write order here is the read order in createFromParcel, so adding, removing or
     * reordering a property means changing both places together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action_taken)
        parcel.writeString(chassis_number)
        parcel.writeString(concern_area)
        parcel.writeString(concern_cat)
        parcel.writeString(concern_desc)
        parcel.writeString(concern_dt)
        // concern_id may be null here; the reader takes it back without a null assertion, unlike
        // every other field.
        parcel.writeString(concern_id)
        parcel.writeString(concern_number)
        parcel.writeString(concern_parameter)
        parcel.writeString(concern_related_to)
        parcel.writeString(concern_source)
        parcel.writeString(concern_status)
        parcel.writeString(concern_sub_area)
        parcel.writeString(concern_sub_status)
        parcel.writeString(concern_type)
        parcel.writeString(created_dt)
        parcel.writeString(div_common_name)
        parcel.writeString(div_id)
        parcel.writeString(div_name)
        parcel.writeString(expected_close_dt)
        // Written as a string list, so the reader must use createStringArrayList at this same
        // position, after expected_close_dt.
        parcel.writeStringList(img_path)
        parcel.writeString(is_complaint_edit)
        parcel.writeString(problem_area)
        parcel.writeString(registration_number)
        parcel.writeString(tml_remarks)
        parcel.writeString(updated_dt)
    }

    /**
     * Returning 0 declares that the parcel contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LastConcern> {
        /**
         * Any non-nullable field that arrives as null makes its !! throw NullPointerException, so
         * a parcel not written by writeToParcel fails here.
         */
        override fun createFromParcel(parcel: Parcel): LastConcern {
            return LastConcern(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns a null-filled array of the requested size for the Parcel framework to fill.
         */
        override fun newArray(size: Int): Array<LastConcern?> {
            return arrayOfNulls(size)
        }
    }
}
