/*
 * Groups a division's common name and id with its DivisionDetails, which defaults to a newly built
 * DivisionDetails().
 */
package com.rendania.customersocialapp.model.responses.feedback

data class DealerLocatorResponse( val div_common_name:String="",val div_id:String="", val division_details: DivisionDetails= DivisionDetails())
