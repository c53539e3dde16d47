package com.rendania.customersocialapp.model.responses

/**
 * Error body the backend sends with a failed call; parsed with Gson.
 */
data class ErrorResponse(
    val error_code: Int = 0,
    val msg: String = ""
)
