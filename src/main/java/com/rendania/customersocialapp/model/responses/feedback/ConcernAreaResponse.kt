/*
 * Pairs a concern area's label with its id, both kept as strings that default to empty.
 */
package com.rendania.customersocialapp.model.responses.feedback

data class ConcernAreaResponse(val concern_area:String="", val concern_area_id:String="")
