package com.rendania.customersocialapp.model.responses.cost_calculator

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One spare part of a running repair. quantity and isChecked are kept on the client: the row's
 * chosen quantity and whether it is selected.
 */
@Parcelize
data class RunningPartsResult(
    var id: String = "",
    var part_description: String = "",
    var MRP: String = "0",
    var UoM: String = "",
    var type: String = "",
    var quantity: Int = 1,
    var isChecked: Boolean = false
) : Parcelable {
    /** The selection under the name the repairs screen sets it by. */
    var checked: Boolean
        get() = isChecked
        @JvmName("setCheckedFlag") set(value) { isChecked = value }
}
