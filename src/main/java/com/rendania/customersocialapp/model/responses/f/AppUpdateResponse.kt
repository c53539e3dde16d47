/*
 * Carries an app version, its new points and a release date, all kept as text.
 */
package com.rendania.customersocialapp.model.responses.f

data class AppUpdateResponse(
    val app_version: String = "",
    val new_points: String = "",
    val release_date: String = ""
)
