package com.rendania.customersocialapp.model.responses.my_booking

/**
 * The reply to a booking cancellation: the message shown to the user.
 */
data class CancelMessageResponse(
    val msg: String = ""
)
