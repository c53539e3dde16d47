/*
 * Holds a location whose coordinates are kept as strings, empty by default.
 */
package com.rendania.customersocialapp.api.api_body.breakdown

data class LocationInfo(
    var latitude:String="",
    var location_text:String="",
    var longitude:String="",
    var maps_link:String=""
)
