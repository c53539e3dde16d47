package com.rendania.customersocialapp.api.api_body.notification

/**
app_name - package name
app_version - version name
 */

data class FcmRegBody(
    val app_name: String = "com.tatamotors.cvcustomercare",
    val app_type: String = "android",
    val app_version: String = "0.1",
    val dev_id: String = "",
    val name: String = "",
    val reg_id: String = ""
)
