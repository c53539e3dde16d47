package com.rendania.customersocialapp.model.responses.my_booking

/**
 * The booking list, wrapped so bus subscribers have a concrete class to match.
 */
data class MyBookingResponseModel(
    val myBookingResponse: ArrayList<MyBookingResponse> = ArrayList()
)
