/*
 * Holds one timeline entry with every field kept as a string. Each field defaults to empty, so a
 * no-argument instance can be built.
 */
package com.rendania.customersocialapp.model.responses.timeline

data class Timeline(
    var timeline_callcenter: String="",
    var timeline_desc: String="",
    var timeline_end_date: String="",
    var timeline_end_km: String="",
    var timeline_id: String="",
    var timeline_start_date: String="",
    var timeline_start_km: String="",
    var timeline_status: String="",
    var timeline_title: String=""
)
