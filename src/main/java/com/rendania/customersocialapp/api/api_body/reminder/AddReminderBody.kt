/*
 * Carries a reminder's date and type plus chassis and registration numbers, all immutable and
 * empty by default.
 */
package com.rendania.customersocialapp.api.api_body.reminder

import com.rendania.customersocialapp.api.api_body.CommonBody

data class AddReminderBody(
    val chassis_number: String = "",
    val registration_number: String = "",
    val reminder_date: String = "",
    val reminder_type: String = ""
) : CommonBody()
