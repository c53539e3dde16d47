/*
 * Holds one training entry and its date, both kept as text.
 */
package com.rendania.customersocialapp.model.responses.guru

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GuruTraining(
    var training: String = "",
    var training_date: String = ""
) : Parcelable
