/*
 * Holds a failed chassis check reply: Gson fills error_code and msg through their backing fields
 * from the JSON keys of the same names, and each stays at 0 or empty when its key is absent.
 */
package com.rendania.customersocialapp.model.responses.feedback

import com.google.gson.annotations.SerializedName

data class CheckByChassisFailResponse(@field:SerializedName("error_code") val error_code:Int=0, @field:SerializedName("msg") val msg:String="")
