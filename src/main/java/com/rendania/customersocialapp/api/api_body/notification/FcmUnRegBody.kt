/*
 * Holds app and device fields like FcmRegBody, but without reg_id; every field has a default.
 */
package com.rendania.customersocialapp.api.api_body.notification

data class FcmUnRegBody(
        val app_name: String = "com.tatamotors.cvcustomercare",
        val app_type: String = "android",
        val app_version: String = "0.1",
        val dev_id: String = "",
        val name: String = ""
)
