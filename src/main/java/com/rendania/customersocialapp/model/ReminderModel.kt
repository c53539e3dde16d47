package com.rendania.customersocialapp.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One reminder as the reminders list shows it: its type as title, the vehicle it is for, its date
 * and time, and the vehicle's registration number. It travels to the edit screen in an Intent.
 */
@Parcelize
data class ReminderModel(
    val reminderId: Int,
    val title: String,
    val car: String,
    val date: String,
    val time: String,
    val registrationNumber: String
) : Parcelable
