/*
 * Holds a latitude and longitude pair, both 0.0 unless given.
 */
package com.rendania.customersocialapp.model.responses.guru

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GuruLocation(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
) : Parcelable
