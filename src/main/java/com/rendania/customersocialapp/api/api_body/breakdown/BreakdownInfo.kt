package com.rendania.customersocialapp.api.api_body.breakdown

/**
 * Mutable holder nested inside BreakdownBody. Both fields default to empty strings.
 */
data class BreakdownInfo(
    var breakdown_comment:String="",
    var breakdown_type:String=""
)
