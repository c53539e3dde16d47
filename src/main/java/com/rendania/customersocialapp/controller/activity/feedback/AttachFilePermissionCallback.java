/*
 * Handles the permission result for the concern form's attach action. On grant it opens the
 * add-from dialogue with no image-count check, unlike the add-more callback. On denial it shows a
 * toast.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import com.gun0912.tedpermission.PermissionListener;
import com.rendania.customersocialapp.utils.ViewUtilsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AttachFilePermissionCallback implements PermissionListener {
    final RaiseConcernFormClickListener owner;

    /**
     * The null check runs before the toast, so a null list throws instead of showing a message.
     */
    public void onPermissionDenied(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "deniedPermissions");
        // A denial shows a toast; tapping attach again asks again.
        ViewUtilsKt.showToast(owner.owner, "Permission Denied");
    }

    public void onPermissionGranted() {
        owner.owner.showAddFromDialogue();
    }

    AttachFilePermissionCallback(RaiseConcernFormClickListener raiseConcernClickListener2) {
        this.owner = raiseConcernClickListener2;
    }

}
