/*
 * Carries one service record as plain strings so it can travel through an Android Parcel.
 * writeToParcel writes all nineteen properties in declaration order. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so both lists must change together.
 */
package com.rendania.customersocialapp.model.responses.service_history

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property except COMMON_NAME defaults to an empty string, so callers must always supply
 * COMMON_NAME.
 */
data class SrRecord(
    val CHASSIS_NO: String = "",
    val CITY: String = "",
    val CLOSE_DATE: String = "",
    val CLOSE_YEAR: String = "",
    val DEALER_CONTACT_NUMBER: String = "",
    val INVC_AMT: String = "",
    val INVC_ID: String = "",
    val INVOICE_STATUS: String = "",
    val ODOMTR_RDNG: String = "",
    val ORDER_ID: String = "",
    val REG_NUM: String = "",
    val SERVICE_AT_DEALER: String = "",
    val SPECIAL_OBSERVATION: String = "",
    val SR_HISTORY_NUM: String = "",
    val SR_TYPE: String = "",
    val X_HOURS: String = "",
    val DIV_ID: String = "",
    val JOB_NUM: String = "",
    val COMMON_NAME: String
) : Parcelable {

    /**
     * Reads the strings by position into the primary constructor. Each !! throws
     * NullPointerException if a read returns null.
     */
    constructor(parcel: Parcel) : this(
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
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order here must match the read order in the Parcel constructor. Swapping two lines
        // would silently move values between fields on restore.
        dest.run {
            writeString(CHASSIS_NO)
            writeString(CITY)
            writeString(CLOSE_DATE)
            writeString(CLOSE_YEAR)
            writeString(DEALER_CONTACT_NUMBER)
            writeString(INVC_AMT)
            writeString(INVC_ID)
            writeString(INVOICE_STATUS)
            writeString(ODOMTR_RDNG)
            writeString(ORDER_ID)
            writeString(REG_NUM)
            writeString(SERVICE_AT_DEALER)
            writeString(SPECIAL_OBSERVATION)
            writeString(SR_HISTORY_NUM)
            writeString(SR_TYPE)
            writeString(X_HOURS)
            writeString(DIV_ID)
            writeString(JOB_NUM)
            writeString(COMMON_NAME)

        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SrRecord> =
            object : Parcelable.Creator<SrRecord> {
                override fun createFromParcel(parcel: Parcel): SrRecord {
                    return SrRecord(parcel)
                }

                // Returns an array of nulls of the requested size for the framework to fill.
                override fun newArray(size: Int): Array<SrRecord?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
