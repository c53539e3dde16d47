/*
 * Wraps a list of Timeline entries that defaults to an empty list rather than null.
 */
package com.rendania.customersocialapp.model.responses.timeline

data class TimelineResponse(
    var timeline: List<Timeline> = listOf()
)
