/*
 * Immutable record of one reminder: its type, date, a status flag, and creation and update fields,
 * each defaulting to empty, zero or false.
 */
package com.rendania.customersocialapp.model.responses.reminder

data class Reminders(val created_by:String = "" ,
                     val created_dt: String = "",
                     val id: Int = 0,
                     val reminder_date: String = "",
                     val reminder_type: String = "",
                     val status: Boolean = false,
                     val updated_by: String = "",
                     val updated_dt: String = "") {
   /**
    * Overrides only toString; equals, hashCode and copy still use all eight properties.
    */
   override fun toString(): String {
      return "Reminders(created_by=$created_by, created_dt=$created_dt, id=$id, reminder_date=$reminder_date, reminder_type=$reminder_type, status=$status, updated_by=$updated_by, updated_dt=$updated_dt)"
   }
}
