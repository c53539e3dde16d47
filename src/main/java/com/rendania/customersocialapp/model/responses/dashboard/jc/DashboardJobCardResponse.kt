/*
 * Holds a last job card and upcoming booking records; the defaults are a new LastJobCard and an
 * empty list.
 */
package com.rendania.customersocialapp.model.responses.dashboard.jc

import com.rendania.customersocialapp.model.responses.my_booking.BookingRecord

data class DashboardJobCardResponse (
    var last_job_card: LastJobCard = LastJobCard(),
    var upcoming_booking: List<BookingRecord> = listOf()
)
