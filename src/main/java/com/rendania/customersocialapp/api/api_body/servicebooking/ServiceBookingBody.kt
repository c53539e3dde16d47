/*
 * Request body for booking a service that combines a service request with user details, and is
 * also a Parcelable so it can move between Android components. Its parcel holds only the two
 * nested objects, written one after the other.
 */
package com.rendania.customersocialapp.api.api_body.servicebooking

import android.os.Parcel
import android.os.Parcelable
import com.rendania.customersocialapp.api.api_body.CommonBody

data class ServiceBookingBody(
    var service_request: ServiceRequest = ServiceRequest(),
    var user_details: UserDetails= UserDetails()
):CommonBody(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        service_request.writeToParcel(parcel, 0)
        user_details.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ServiceBookingBody(service_request=$service_request, user_details=$user_details)"
    }

    companion object CREATOR : Parcelable.Creator<ServiceBookingBody> {
        /**
         * Must read service request before user details, the same order writeToParcel uses,
         * because the parcel carries no field markers.
         */
        override fun createFromParcel(parcel: Parcel): ServiceBookingBody {
            return ServiceBookingBody(
                ServiceRequest.createFromParcel(parcel),UserDetails.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ServiceBookingBody?> {
            return arrayOfNulls(size)
        }
    }
}
