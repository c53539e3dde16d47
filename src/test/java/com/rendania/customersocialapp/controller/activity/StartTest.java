/*
 * Runs the launcher's splash screen under different stored states and installed version codes, and
 * checks where it sends the user. A fresh device goes to the help screens. A stored onboarding
 * flag plus sign-in goes to the dashboard and leads to the device id being recorded by the
 * backend. Version 12 gets an update dialog whose button opens a web page, while version 35 gets
 * an offer that both its cancel button and backing out pass on to the help screens.
 * installedVersion() sets the package's versionCode before the splash is built.
 */
package com.rendania.customersocialapp.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.rendania.backend.BackendStandIn;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;
import com.tatamotors.cvcustomercare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start: the launcher's splash screen, its version gate and its routing. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunLandsOnTheHelpScreens() throws Exception {
        Application app = AppRun.device();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(ShowHelpScreen.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());
    }

    @Test
    public void storedSessionLandsOnTheDashboardAndRegistersTheDevice() throws Exception {
        Application app = AppRun.device();
        // The onboarding flag skips the help screens, which otherwise come first, as in the first
        // test.
        SessionPreferences.setString(app, app.getString(R.string.spSHOWONBORADING), "true");
        AppRun.signIn(app, "driver1");

        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(DashboardActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());
        // The device is identified by the secure settings ANDROID_ID, and AppRun.until waits for
        // the backend to hold it, since registration may finish after the splash has moved on.
        String deviceId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        AppRun.until("the device to be registered", () -> BackendStandIn.store().device(deviceId));
    }

    @Test
    public void versionBelowTheMinimumIsHeldAtTheForcedUpdate() throws Exception {
        Application app = installedVersion(12);
        Robolectric.buildActivity(SplashActivity.class).setup();

        // The dialog is awaited with AppRun.until rather than read at once, because it appears
        // only after the version check has answered.
        Dialog dialog = AppRun.until("the update dialog", ShadowDialog::getLatestDialog);
        assertEquals(app.getString(R.string.new_version), ((TextView) dialog.findViewById(R.id.hint_tv_heading)).getText().toString());
        dialog.findViewById(R.id.tv_got_it).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The only button checked starts a view intent for the update page; nothing else is
        // started here.
        assertEquals("https://backend.example/app/android/", store.getDataString());
    }

    @Test
    public void olderVersionIsOfferedTheUpdateAndMayGoOn() throws Exception {
        Application app = installedVersion(35);
        Robolectric.buildActivity(SplashActivity.class).setup();

        Dialog dialog = AppRun.until("the update offer", ShadowDialog::getLatestDialog);
        // While the offer is showing, nothing has been started, so the splash waits for the user's
        // answer.
        assertNull(shadowOf(app).peekNextStartedActivity());
        dialog.findViewById(R.id.tvCancel).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ShowHelpScreen.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backingOutOfTheUpdateOfferAlsoGoesOn() throws Exception {
        Application app = installedVersion(35);
        Robolectric.buildActivity(SplashActivity.class).setup();

        // cancel() acts like pressing back on the dialog, and idling lets the cancel handling run
        // before the next screen is read.
        AppRun.until("the update offer", ShadowDialog::getLatestDialog).cancel();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ShowHelpScreen.class.getName(), next.getComponent().getClassName());
    }

    private static Application installedVersion(int versionCode) throws Exception {
        Application app = AppRun.device();
        // The versionCode is written on the package info Robolectric holds, so the app sees this
        // number as its installed version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
        return app;
    }
}
