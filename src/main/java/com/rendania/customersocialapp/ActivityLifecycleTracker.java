/*
 * Decides when to show the PIN screen as the app returns to the foreground, by counting activity
 * starts and stops. numStarted tracks how many activities are currently started, while numFirst
 * only grows, so a start seen with numFirst above zero and numStarted at zero means every activity
 * had stopped and one is coming back. The last stop sets the stored PIN flag to true. The next
 * such start launches SetPinActivity when the user is logged in, that flag is true and App reports
 * wasInBackground as false.
 */
package com.rendania.customersocialapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.controller.activity.SetPinActivity;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private int numFirst;
    private int numStarted;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Example: the first launch sees 0 and 0 and skips; the counters become 1 and 1, a full
        // stop drops numStarted to 0, and the next start sees 1 and 0 and checks the PIN
        // conditions.
        if (numFirst > 0 && numStarted == 0) {
            if (!App.Companion.getWasInBackground()) {
                String isLoginKey = activity.getString(R.string.spisLogin);
                Intrinsics.checkNotNullExpressionValue(isLoginKey, "activity.getString(R.string.spisLogin)");
                // The login value must be exactly the string "true"; a missing PIN flag counts as
                // true.
                if (Intrinsics.areEqual(SessionPreferences.INSTANCE.getString(activity, isLoginKey), "true")
                        && activity.getSharedPreferences(AppConstants.Companion.getLOGIN_FILE(), Context.MODE_PRIVATE)
                        .getBoolean(AppConstants.Companion.getPIN_FLAG(), true)) {
                    Intent pinCreateIntent = new Intent(activity, SetPinActivity.class);
                    // Request code 2: the PIN screen's result 2 makes DashboardActivity rebuild its home tab.
                    activity.startActivityForResult(pinCreateIntent, 2);
                }
            }
        }

        // Counting after the check keeps the check looking at the state before this start.
        ++numFirst;
        ++numStarted;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        --numStarted;
        if (numStarted == 0) {
            SharedPreferences prefs = activity.getSharedPreferences(AppConstants.Companion.getLOGIN_FILE(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(AppConstants.Companion.getPIN_FLAG(), true);
            editor.apply();
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
