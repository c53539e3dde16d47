package com.rendania.customersocialapp.model.responses.cost_calculator

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One labour item of a running repair. quantity and isChecked are kept on the client: the row's
 * chosen quantity and whether it is selected.
 */
@Parcelize
data class RunningLabourResult(
    var id: String = "",
    var labour_description: String = "",
    var labour_type: String = "",
    var billing_hours: String = "0",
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
