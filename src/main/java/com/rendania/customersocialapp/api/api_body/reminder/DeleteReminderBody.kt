/*
 * Names a reminder by reminder_id, with chassis and registration numbers; the id defaults to 0.
 */
package com.rendania.customersocialapp.api.api_body.reminder

import com.rendania.customersocialapp.api.api_body.CommonBody

data class DeleteReminderBody(
    val chassis_number: String = "",
    val registration_number: String = "",
    val reminder_id: Int = 0
) : CommonBody()
