/*
 * Holds one address: area, city, state, district, pincode and coordinates.
 */
package com.rendania.customersocialapp.model.responses.guru

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every property has a default, so a no-argument constructor exists and unset numbers stay 0.
 */
@Parcelize
data class GuruAddress(
    var id: Int = 0,
    var area: String = "",
    var pincode: Int = 0,
    var city: String = "",
    var state: String = "",
    var district: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
) : Parcelable
