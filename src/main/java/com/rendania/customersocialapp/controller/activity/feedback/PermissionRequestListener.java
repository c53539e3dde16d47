/*
 * Callback for the runtime permission request started by the edit-concern screen's add-more
 * control. It reaches the activity through the click listener's activity field. A grant opens the
 * activity's add-from dialog, and a denial shows a Permission Denied toast.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import com.gun0912.tedpermission.PermissionListener;
import com.rendania.customersocialapp.utils.ViewUtilsKt;

import java.util.List;

public final class PermissionRequestListener implements PermissionListener {
    final UpdateConcernClickListener listener;

    PermissionRequestListener(UpdateConcernClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPermissionGranted() {
        this.listener.activity.showAddFromDialogue();
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
        ViewUtilsKt.showToast(this.listener.activity, "Permission Denied");
    }
}
