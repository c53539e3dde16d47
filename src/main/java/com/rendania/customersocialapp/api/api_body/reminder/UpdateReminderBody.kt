/*
 * Combines AddReminderBody's fields with reminder_id, so one body carries both the id and the date
 * and type; defaults are empty or 0.
 */
package com.rendania.customersocialapp.api.api_body.reminder

import com.rendania.customersocialapp.api.api_body.CommonBody

data class UpdateReminderBody(
    val chassis_number: String = "",
    val registration_number: String = "",
    val reminder_date: String = "",
    val reminder_id: Int = 0,
    val reminder_type: String = ""
):CommonBody()
