/*
 * Describes one holiday: nested start and end dates plus summary and visibility text.
 */
package com.rendania.customersocialapp.model.responses.e

data class HolidayItem(
    val end: com.rendania.customersocialapp.model.responses.e.End = com.rendania.customersocialapp.model.responses.e.End(),
    val start: com.rendania.customersocialapp.model.responses.e.Start = com.rendania.customersocialapp.model.responses.e.Start(),
    val summary: String = "",
    val visibility: String = ""
)
