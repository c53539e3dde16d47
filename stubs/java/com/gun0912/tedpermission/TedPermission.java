/*
 * Stand-in for TedPermission 2.x (com.gun0912.tedpermission), which no registry here serves.
 * TedPermission.with(context) builds a check: check() reports onPermissionGranted at once when
 * nothing is missing; otherwise TedPermissionActivity asks Android for the missing permissions
 * and reports the outcome (after the denied-message dialog, when a message is set).
 */
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class TedPermission extends TedPermissionBase {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        final Context context;
        PermissionListener listener;
        String[] permissions = new String[0];
        CharSequence deniedMessage;
        CharSequence gotoSettingButtonText;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setDeniedMessage(CharSequence deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setDeniedMessage(int stringRes) {
            return setDeniedMessage(context.getText(stringRes));
        }

        public Builder setGotoSettingButtonText(CharSequence text) {
            this.gotoSettingButtonText = text;
            return this;
        }

        public Builder setGotoSettingButtonText(int stringRes) {
            return setGotoSettingButtonText(context.getText(stringRes));
        }

        public void check() {
            List<String> missing = deniedPermissions(context, permissions);
            // A null listener is skipped and an empty permission list counts as granted here,
            // whereas TedPermission 2.x throws IllegalArgumentException for either.
            if (missing.isEmpty()) {
                if (listener != null) {
                    listener.onPermissionGranted();
                }
                return;
            }
            Intent intent = new Intent(context, TedPermissionActivity.class)
                    .putExtra(TedPermissionActivity.EXTRA_KEY, TedPermissionActivity.register(this))
                    .putExtra(TedPermissionActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        /** Re-checks the grant state and tells the listener. */
        void report(Context current) {
            List<String> denied = deniedPermissions(current, permissions);
            if (listener == null) {
                return;
            }
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied(denied);
            }
        }
    }
}
