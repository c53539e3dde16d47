/*
 * Groups one year's MaintenanceCost entries; each instance built without a list gets its own new
 * empty list.
 */
package com.rendania.customersocialapp.model.responses.maintenance

data class MaintenanceCostModel(var maintance_cost: ArrayList<MaintenanceCost> = ArrayList(),
                                var year: String= "")
{
   override fun toString(): String {
      return "MaintenanceCostModel(maintance_cost=$maintance_cost, year=$year)"
   }
}
