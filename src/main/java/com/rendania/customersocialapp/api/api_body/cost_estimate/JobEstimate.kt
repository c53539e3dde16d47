/*
 * Estimate line item whose quantity is text but whose value is a Double.
 */
package com.rendania.customersocialapp.api.api_body.cost_estimate

data class JobEstimate (

    var UoM:String="",
    var description:String="",
    var qty:String="",
    var type:String="",
    var value:Double=0.0
)
