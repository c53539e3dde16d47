/*
 * Holds a latitude and longitude as strings for a request body, defaulting each to "" and
 * rejecting null both on construction and in the setters.
 */
package com.rendania.customersocialapp.api.api_body;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class LocationBody {

    private String latitude;

    private String longitude;


    public LocationBody()
    {
        // Mask 3 is binary 11, so both coordinates start as "".
        this(null, null, 3, null);

    }

    public LocationBody(String latitude, String longitude)
    {

        super();

        // Either null argument throws before a field is set; no numeric range or format is
        // checked.
        Intrinsics.checkNotNullParameter(latitude, "latitude");
        Intrinsics.checkNotNullParameter(longitude, "longitude");

        this.latitude = latitude;
        this.longitude = longitude;

    }

    // Each bit set in mask replaces the matching argument with its default ""
    public LocationBody(String latitude, String longitude, int mask, DefaultConstructorMarker marker)
    {
        this((mask & 1) != 0 ? "" : latitude, (mask & 2) != 0 ? "" : longitude);

    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    /**
     * Stores the string exactly as given; null throws.
     */
    public final void setLatitude(String latitude) {
        Intrinsics.checkNotNullParameter(latitude, "<set-?>");
        this.latitude = latitude;
    }

    public final void setLongitude(String longitude) {
        Intrinsics.checkNotNullParameter(longitude, "<set-?>");
        this.longitude = longitude;
    }
}
