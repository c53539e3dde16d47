/*
 * Request body with an app's name, type, version code and version name; unlike the other bodies
 * here it does not extend CommonBody.
 */
package com.rendania.customersocialapp.api.api_body

data class ForceUpdateBody(var app_name: String = "",
                       var app_type: String = "",
                       var version_code: String = "",
                       var version_name: String = "")
