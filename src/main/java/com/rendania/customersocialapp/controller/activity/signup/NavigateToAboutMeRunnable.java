/*
 * Runnable that moves sign-up from the number verification screen to AboutMeActivity. It forwards
 * the activity's current registerBody as an intent extra, then finishes the verification screen.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import android.content.Intent;

import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.api.api_body.RegisterBody;

import kotlin.jvm.internal.Intrinsics;

final class NavigateToAboutMeRunnable implements Runnable {
    final NumberVerificationActivity activity;

    NavigateToAboutMeRunnable(NumberVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, AboutMeActivity.class);
        String key = AppConstants.Companion.getINTENT_REGISTER();
        RegisterBody body = this.activity.registerBody;
        // Throws if registerBody is still null, so the next screen never starts without it.
        Intrinsics.checkNotNull(body);
        intent.putExtra(key, body);
        activity.startActivity(intent);
        activity.finish();
    }
}
