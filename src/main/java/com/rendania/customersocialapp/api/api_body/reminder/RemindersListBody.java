/*
 * Request body that names a vehicle by chassis and registration number, added to the common fields
 * from CommonBody. Both numbers default to "" rather than null.
 */
package com.rendania.customersocialapp.api.api_body.reminder;

import com.rendania.customersocialapp.api.api_body.CommonBody;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RemindersListBody extends CommonBody {

    private String chassis_number;

    private String registration_number;


    public RemindersListBody()
    {

        // Mask 3 sets both bits, so this form carries two empty numbers; nothing here requires
        // either one to be filled in.
        this(null, null, 3, null);

    }

    public RemindersListBody(String chassis_number, String registration_number)
    {

        // Mask 15 leaves the common fields to CommonBody, which sets them from App despite the
        // blanks passed.
        super(null, null, null, null, 15, null);

        Intrinsics.checkNotNullParameter(chassis_number, "chassis_number");
        Intrinsics.checkNotNullParameter(registration_number, "registration_number");

        this.chassis_number = chassis_number;
        this.registration_number = registration_number;

    }

    // Each bit set in mask replaces the matching argument with its default ""
    public RemindersListBody(String chassis_number, String registration_number, int mask, DefaultConstructorMarker marker)
    {
        // Mask 1 alone blanks only the chassis number and keeps the registration number; mask 2
        // does the reverse.
        this((mask & 1) != 0 ? "" : chassis_number, (mask & 2) != 0 ? "" : registration_number);

    }

    public final String getChassis_number() {
        return this.chassis_number;
    }

    public final String getRegistration_number() {
        return this.registration_number;
    }

    public final void setChassis_number(String chassis_number) {
        Intrinsics.checkNotNullParameter(chassis_number, "<set-?>");
        this.chassis_number = chassis_number;
    }

    public final void setRegistration_number(String registration_number) {
        Intrinsics.checkNotNullParameter(registration_number, "<set-?>");
        this.registration_number = registration_number;
    }
}
