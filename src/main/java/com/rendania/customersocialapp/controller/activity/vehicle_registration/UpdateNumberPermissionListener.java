/*
 * Drives the number update screen from the result of a runtime permission request.
 */
package com.rendania.customersocialapp.controller.activity.vehicle_registration;

import com.gun0912.tedpermission.PermissionListener;
import com.rendania.customersocialapp.utils.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UpdateNumberPermissionListener implements PermissionListener {
    final VehicleUpdateNumberActivity activity;

    UpdateNumberPermissionListener(VehicleUpdateNumberActivity vehicleUpdateNumberActivity) {
        this.activity = vehicleUpdateNumberActivity;
    }

    @Override
    public void onPermissionGranted() {
        // The screen is set up only after permission is granted, in this order: toolbar, views,
        // incoming intent data, then the vehicle directory cleanup.
        this.activity.setToolbar();
        this.activity.setViews();
        this.activity.receiveIntent();
        this.activity.checkAndDeleteVehicleDir();
    }

    @Override
    public void onPermissionDenied(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "deniedPermissions");
        ViewUtilsKt.showToast(this.activity, "Permission Denied");
        // Passing this listener again re-asks for permission after each denial, so the prompt
        // repeats until the user grants it.
        this.activity.requestRuntimePermission(this);
    }
}
