/*
 * Carries a single message string, empty by default, for an updated reminder.
 */
package com.rendania.customersocialapp.model.responses.reminder

data class UpdateReminderResponse(
   val msg: String = ""
) {
   override fun toString(): String {
      return "UpdateReminderResponse(msg=$msg)"
   }
}
