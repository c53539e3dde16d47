/*
 * Carries the package name, version, device ID and platform type that go with a request body.
 * Whatever values are passed in, the main constructor stores App.Companion values and the text
 * "android". So subclasses that call super with mask 15 still get real values, and the setters can
 * replace any field later but reject null.
 */
package com.rendania.customersocialapp.api.api_body;

import com.rendania.customersocialapp.App;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class CommonBody {

    private String app_name;

    private String app_version;

    private String device_id;

    private String app_type;


    /**
     * Mask 15 is binary 1111, so all four arguments start as "" before the main constructor
     * replaces them.
     */
    public CommonBody()
    {
        this(null, null, null, null, 15, null);

    }

    public CommonBody(String app_name, String app_version, String device_id, String app_type)
    {

        super();
        // A null argument throws here, before any field is written.
        Intrinsics.checkNotNullParameter(app_name, "app_name");
        Intrinsics.checkNotNullParameter(app_version, "app_version");
        Intrinsics.checkNotNullParameter(device_id, "device_id");
        Intrinsics.checkNotNullParameter(app_type, "app_type");


        this.app_name = app_name;
        this.app_version = app_version;
        this.device_id = device_id;
        this.app_type = app_type;

        // These assignments overwrite the arguments just stored. After construction the fields
        // always hold the App values and "android", and the arguments have mattered only for the
        // null checks.
        this.app_name = App.Companion.getPackageName();
        this.app_version = App.Companion.getVersionCode();
        this.device_id = App.Companion.getDeviceId();
        this.app_type = "android";

    }

    // Each bit set in mask replaces the matching argument with its default ""
    public CommonBody(String app_name, String app_version, String device_id, String app_type, int mask, DefaultConstructorMarker marker)
    {
        // For example, mask 5 sets bits 1 and 4: app_name and device_id become "", while
        // app_version and app_type pass through.
        this((mask & 1) != 0 ? "" : app_name,
                (mask & 2) != 0 ? "" : app_version,
                (mask & 4) != 0 ? "" : device_id,
                (mask & 8) != 0 ? "" : app_type);
    }

    public final String getApp_name() {
        return this.app_name;
    }

    public final String getApp_type() {
        return this.app_type;
    }

    public final String getApp_version() {
        return this.app_version;
    }

    public final String getDevice_id() {
        return this.device_id;
    }

    public final void setApp_name(String app_name) {
        Intrinsics.checkNotNullParameter(app_name, "<set-?>");
        this.app_name = app_name;
    }

    public final void setApp_type(String app_type) {
        Intrinsics.checkNotNullParameter(app_type, "<set-?>");
        this.app_type = app_type;
    }

    public final void setApp_version(String app_version) {
        Intrinsics.checkNotNullParameter(app_version, "<set-?>");
        this.app_version = app_version;
    }

    public final void setDevice_id(String device_id) {
        Intrinsics.checkNotNullParameter(device_id, "<set-?>");
        this.device_id = device_id;
    }
}
