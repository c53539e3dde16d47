package com.rendania.customersocialapp.model.responses.my_booking

/**
 * One year's group of bookings, as the booking list sends it.
 */
data class MyBookingResponse(
    val booking_records: List<BookingRecord> = emptyList(),
    val year: Int = 0
)
