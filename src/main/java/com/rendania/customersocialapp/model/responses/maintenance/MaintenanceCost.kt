/*
 * One maintenance cost entry with an amount, visit count and title, all mutable and defaulting to
 * zero or empty text.
 */
package com.rendania.customersocialapp.model.responses.maintenance

data class MaintenanceCost(var amt: Int= 0,
                           var number_of_visits: Int= 0,
                           var title: String= "") {
   override fun toString(): String {
      return "MaintanceCost(amt=$amt, number_of_visits=$number_of_visits, title=$title)"
   }
}
