/*
 * Carries the message of a chassis check reply; msg is mutable and starts out empty.
 */
package com.rendania.customersocialapp.model.responses.feedback

data class CheckByChassisResponse(var msg:String="")
