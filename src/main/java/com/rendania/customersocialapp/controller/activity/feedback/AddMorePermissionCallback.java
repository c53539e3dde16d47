/*
 * Handles the result of the permission request made by the concern form's add-more action. On
 * grant it opens the add-from dialogue through the form listener's owner, unless that owner's
 * image path list already holds ten entries. On denial it shows a toast.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.widget.Toast;

import com.gun0912.tedpermission.PermissionListener;
import com.rendania.customersocialapp.utils.ViewUtilsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AddMorePermissionCallback implements PermissionListener {
    final RaiseConcernFormClickListener owner;

    public void onPermissionDenied(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "deniedPermissions");
        ViewUtilsKt.showToast(owner.owner, "Permission Denied");
    }

    public void onPermissionGranted() {
        // The cap is checked only after permission is granted. With 9 paths the dialogue opens;
        // with 10 the limit toast appears instead.
        if (owner.owner.getImgPaths().size() < 10) {
            owner.owner.showAddFromDialogue();
        } else {
            Toast.makeText(owner.owner, "You cannot add more than 10 images", Toast.LENGTH_SHORT).show();
        }
    }

    AddMorePermissionCallback(RaiseConcernFormClickListener raiseConcernClickListener2) {
        this.owner = raiseConcernClickListener2;
    }

}
