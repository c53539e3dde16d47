/*
 * Stand-in for TedPermission 2.x (com.gun0912.tedpermission), which no registry here serves.
 * The grant checks, asked of the platform through ContextCompat.
 */
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class TedPermissionBase {

    /** Whether every one of the given permissions is granted to the app. */
    public static boolean isGranted(Context context, String... permissions) {
        return deniedPermissions(context, permissions).isEmpty();
    }

    /** The given permissions that are not granted, in the order given. */
    static List<String> deniedPermissions(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
