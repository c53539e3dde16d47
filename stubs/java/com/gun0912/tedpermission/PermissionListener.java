/*
 * Stand-in for TedPermission 2.x (com.gun0912.tedpermission), which no registry here serves.
 * The callback a permission check reports to: all granted, or the list still denied.
 */
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
