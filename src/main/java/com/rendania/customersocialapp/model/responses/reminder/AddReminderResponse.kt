/*
 * Carries a single message string, empty by default, for an added reminder.
 */
package com.rendania.customersocialapp.model.responses.reminder

data class AddReminderResponse(
   val msg: String = ""
) {
   override fun toString(): String {
      return "AddReminderResponse(msg=$msg)"
   }
}
