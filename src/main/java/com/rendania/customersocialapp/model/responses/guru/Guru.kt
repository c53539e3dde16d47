/*
 * Guru holds one mechanic's profile and passes it between Android components through hand-written
 * Parcelable code. writeToParcel writes the scalar fields first, then the nested user detail, the
 * user, the training list, the award list and the location, then the remaining fields. The CREATOR
 * companion reads them back in exactly that sequence. Adding, removing or reordering a field means
 * changing both methods together; otherwise every later read picks up the wrong data.
 */
package com.rendania.customersocialapp.model.responses.guru

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Guru(
    var id: Int = 0,
    var ratings: Double = 0.0,
    var fleets_rated: Int = 0,
    var created_date: String = "",
    var updated_date: String = "",
    var zone: String = "",
    var distributer: String = "",
    var mechanic_name: String = "",
    var garage_name: String = "",
    var user_detail: GuruUserDetails = GuruUserDetails(),
    var user: GuruUser = GuruUser(),
    var training: ArrayList<GuruTraining> = arrayListOf(),
    var awards: ArrayList<GuruAwards> = arrayListOf(),
    var location: GuruLocation = GuruLocation(),
    var is_registered: Boolean = false,
    var address:String = "",
    var distance:Double = 0.0,
    var mobile_no1:String = "",
    var mobile_no2:String = "",
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nested object writes its own fields inline, with no type tag, so its reader must be
     * called at the same point in the sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeDouble(ratings)
            writeInt(fleets_rated)
            writeString(created_date)
            writeString(updated_date)
            writeString(zone)
            writeString(distributer)
            writeString(mechanic_name)
            writeString(garage_name)
            user_detail.writeToParcel(this, 0)
            user.writeToParcel(this, 0)
            // Lists carry a length prefix: two training entries write 2 and then two records, and
            // the reader loops exactly twice.
            writeInt(training.size)
            training.forEach {
                it.writeToParcel(this, 0)
            }
            writeInt(awards.size)
            awards.forEach {
                it.writeToParcel(this, 0)
            }
            location.writeToParcel(this, 0)
            // The Boolean is stored as an Int, 1 for true and 0 for false.
            writeInt(if (is_registered) 1 else 0)
            writeString(address)
            writeDouble(distance)
            writeString(mobile_no1)
            writeString(mobile_no2)
        }
    }

    companion object CREATOR : Parcelable.Creator<Guru> {
        override fun createFromParcel(parcel: Parcel): Guru {
            // Constructor arguments are positional, so their order is what pairs each read with
            // the field written at the same step.
            return Guru(
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                GuruUserDetails.CREATOR.createFromParcel(parcel),
                GuruUser.CREATOR.createFromParcel(parcel),
                parcel.readInt().let { size ->
                    ArrayList<GuruTraining>(size).also {
                        for (i in 0 until size) {
                            // parcelableCreator supplies the GuruTraining creator, and each call
                            // consumes one record from the parcel.
                            it.add(parcelableCreator<GuruTraining>().createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt().let { size ->
                    ArrayList<GuruAwards>(size).also {
                        for (i in 0 until size) {
                            it.add(parcelableCreator<GuruAwards>().createFromParcel(parcel))
                        }
                    }
                },
                parcelableCreator<GuruLocation>().createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Creates typed arrays when the platform unparcels arrays of Guru; every slot starts as
         * null.
         */
        override fun newArray(size: Int): Array<Guru?> {
            return arrayOfNulls(size)
        }
    }

}
