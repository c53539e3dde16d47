/*
 * Request body for a feedback entry with an area and free-text remarks, on top of the four common
 * fields from CommonBody. Both feedback fields default to "" and never accept null.
 */
package com.rendania.customersocialapp.api.api_body.feedback;

import com.rendania.customersocialapp.api.api_body.CommonBody;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class GenericAddBody extends CommonBody {

    private String fb_area;

    private String user_remarks;


    public GenericAddBody()
    {
        // Mask 3 blanks both feedback fields.
        this(null, null, 3, null);

    }

    public GenericAddBody(String fb_area, String user_remarks)
    {

        // Mask 15 blanks every common argument, but CommonBody then fills all four from App, so
        // this body always carries the app's own identifiers.
        super(null, null, null, null, 15, null);

        // These checks run after super, so the common fields are already set when a null here
        // throws.
        Intrinsics.checkNotNullParameter(fb_area, "fb_area");
        Intrinsics.checkNotNullParameter(user_remarks, "user_remarks");

        this.fb_area = fb_area;
        this.user_remarks = user_remarks;

    }

    // Each bit set in mask replaces the matching argument with its default ""
    public GenericAddBody(String fb_area, String user_remarks, int mask, DefaultConstructorMarker marker)
    {
        this((mask & 1) != 0 ? "" : fb_area, (mask & 2) != 0 ? "" : user_remarks);

    }

    public final String getFb_area() {
        return this.fb_area;
    }

    public final String getUser_remarks() {
        return this.user_remarks;
    }

    public final void setFb_area(String fb_area) {
        Intrinsics.checkNotNullParameter(fb_area, "<set-?>");
        this.fb_area = fb_area;
    }

    public final void setUser_remarks(String user_remarks) {
        Intrinsics.checkNotNullParameter(user_remarks, "<set-?>");
        this.user_remarks = user_remarks;
    }
}
