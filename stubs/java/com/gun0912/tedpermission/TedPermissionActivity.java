/*
 * Stand-in for TedPermission 2.x (com.gun0912.tedpermission), which no registry here serves.
 * The see-through screen a check opens: it asks Android for the missing permissions, shows the
 * check's denied message (with a button to the app's settings, when its text is set) if some stay
 * denied, and reports the grant state it then finds to the check's listener.
 * Manifest: <activity android:name="com.gun0912.tedpermission.TedPermissionActivity"
 * android:theme="@android:style/Theme.Translucent.NoTitleBar" android:exported="false" />
 */
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

public class TedPermissionActivity extends Activity {

    static final String EXTRA_KEY = "tedpermission.key";
    static final String EXTRA_PERMISSIONS = "tedpermission.permissions";
    static final int REQUEST_PERMISSIONS = 10;
    static final int REQUEST_SETTINGS = 11;

    private static final Map<Integer, TedPermission.Builder> pending = new HashMap<>();
    private static int nextKey = 1;

    private TedPermission.Builder builder;

    static synchronized int register(TedPermission.Builder builder) {
        int key = nextKey++;
        pending.put(key, builder);
        return key;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (TedPermissionActivity.class) {
            builder = pending.get(getIntent().getIntExtra(EXTRA_KEY, 0));
        }
        if (builder == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || builder == null) {
            return;
        }
        if (TedPermissionBase.isGranted(this, builder.permissions) || builder.deniedMessage == null) {
            finishWithReport();
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setMessage(builder.deniedMessage)
                .setCancelable(false)
                .setNegativeButton(android.R.string.ok, (d, which) -> finishWithReport());
        // The settings button appears only when its text was set, whereas TedPermission 2.x shows
        // one by default with its own label.
        if (builder.gotoSettingButtonText != null) {
            dialog.setPositiveButton(builder.gotoSettingButtonText, (d, which) -> startActivityForResult(
                    new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)),
                    REQUEST_SETTINGS));
        }
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTINGS && builder != null) {
            finishWithReport();
        }
    }

    private void finishWithReport() {
        synchronized (TedPermissionActivity.class) {
            pending.values().remove(builder);
        }
        TedPermission.Builder done = builder;
        builder = null;
        finish();
        done.report(done.context);
    }
}
