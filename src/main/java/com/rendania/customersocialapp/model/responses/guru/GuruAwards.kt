/*
 * Holds award details: a name, three round values and a year.
 */
package com.rendania.customersocialapp.model.responses.guru

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * All five fields are strings, including the year, and each defaults to empty.
 */
@Parcelize
data class GuruAwards(
    var awards_won: String = "",
    var round1: String = "",
    var round2: String = "",
    var round3: String = "",
    var awards_won_year: String = ""
) : Parcelable
