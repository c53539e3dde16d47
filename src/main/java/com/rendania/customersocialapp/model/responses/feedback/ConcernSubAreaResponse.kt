/*
 * Pairs a concern sub-area's label with its id, both kept as strings that default to empty.
 */
package com.rendania.customersocialapp.model.responses.feedback

data class ConcernSubAreaResponse(val concern_sub_area:String="", val concern_sub_area_id:String="")
