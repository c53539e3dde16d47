/*
 * Holds one add-on record as mutable strings, with no parsing of its start and end values; every
 * field defaults to empty.
 */
package com.rendania.customersocialapp.model.responses.addons

data class AddOn(
    var addon_callcenter: String = "",
    var addon_desc: String = "",
    var addon_end_date: String = "",
    var addon_end_km: String = "",
    var addon_id: String = "",
    var addon_start_date: String = "",
    var addon_start_km: String = "",
    var addon_status: String = "",
    var addon_title: String = ""
)
