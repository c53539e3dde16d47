/*
 * Wraps a list of AppUpdateInfo entries, empty unless one is supplied.
 */
package com.rendania.customersocialapp.model.responses.forceupdate

data class ForceUpdateResponse(
    var data: List<AppUpdateInfo> = emptyList()
)
