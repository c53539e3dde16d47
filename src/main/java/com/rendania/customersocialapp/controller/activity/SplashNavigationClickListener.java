/*
 * Handles a button in a splash-screen dialog. It closes the dialog, chooses the next screen from
 * stored session flags, and finishes the splash activity so that it leaves the back stack.
 */
package com.rendania.customersocialapp.controller.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.controller.activity.login.LoginActivity;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class SplashNavigationClickListener implements View.OnClickListener {
    final SplashActivity activity;
    final Ref.ObjectRef<?> alertDialog;

    SplashNavigationClickListener(SplashActivity splashActivity, Ref.ObjectRef<?> dialogRef) {
        this.activity = splashActivity;
        this.alertDialog = dialogRef;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is read from the shared holder at click time. An empty holder throws
        // UninitializedPropertyAccessException.
        Object obj = this.alertDialog.element;
        if (obj != null) {
            ((AlertDialog) obj).dismiss();
            Intent intent;
            SessionPreferences instance = SessionPreferences.INSTANCE;
            String string = this.activity.getString(R.string.spSHOWONBORADING);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.spSHOWONBORADING)");
            // Routing order: an empty onboarding flag leads to ShowHelpScreen. Otherwise an
            // isLogin value of exactly "true" opens DashboardActivity, and any other value,
            // including an empty one, opens LoginActivity.
            if (Intrinsics.areEqual(instance.getString(this.activity, string), "")) {
                intent = new Intent(this.activity, ShowHelpScreen.class);
            } else {
                String string2 = this.activity.getString(R.string.spisLogin);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.spisLogin)");
                if (Intrinsics.areEqual(instance.getString(this.activity, string2), "true")) {
                    intent = new Intent(this.activity, DashboardActivity.class);
                } else {
                    intent = new Intent(this.activity, LoginActivity.class);
                }
            }
            // finish() follows startActivity, so the splash screen is removed once the next screen
            // has been launched.
            this.activity.startActivity(intent);
            this.activity.finish();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
        throw null;
    }
}
