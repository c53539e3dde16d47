/*
 * Checks the PIN screen in its two modes, chosen by whether the login preferences file already
 * holds a PIN. Without one, the screen asks for a PIN and then its confirmation, and stores it.
 * With one, it compares each entry against it, and the fifth wrong entry brings up a limit dialog
 * whose tap returns to login with the PIN emptied. keys() taps digit buttons found by resource
 * name, and loginFile() opens the preferences file the screen reads and writes. A last test checks
 * that a signed-in app returning from the background starts the PIN screen.
 */
package com.rendania.customersocialapp.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.controller.activity.login.LoginActivity;
import com.rendania.customersocialapp.testing.AppRun;
import com.tatamotors.cvcustomercare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app-lock PIN: set up after log-in, asked for on return, five wrong tries log out. */
@RunWith(RobolectricTestRunner.class)
public class SetPinTest {

    @Test
    public void firstPinIsEnteredConfirmedAndStored() throws Exception {
        Application app = AppRun.device();
        SetPinActivity pin = Robolectric.buildActivity(SetPinActivity.class).setup().get();

        // After four digits the prompt changes to the confirmation text, so a PIN here is four
        // digits long.
        keys(pin, "2580");
        assertEquals(app.getString(R.string.enter_confirm_pin), ((TextView) pin.findViewById(R.id.tvEnterPin)).getText().toString());
        keys(pin, "2580");

        assertTrue(pin.isFinishing());
        // Result code 2 is the value reported back on success; BottomNavigationTest passes the
        // same value back to the dashboard.
        assertEquals(2, shadowOf(pin).getResultCode());
        assertEquals("2580", loginFile(app).getString(AppConstants.Companion.getPIN(), ""));
    }

    @Test
    public void aConfirmationThatDiffersIsRefused() throws Exception {
        Application app = AppRun.device();
        SetPinActivity pin = Robolectric.buildActivity(SetPinActivity.class).setup().get();

        keys(pin, "2580");
        keys(pin, "2581");

        assertEquals(app.getString(R.string.invalid_pin_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(pin.isFinishing());
        // With an empty default, any stored PIN would fail this check, so nothing was saved after
        // the mismatch.
        assertEquals("", loginFile(app).getString(AppConstants.Companion.getPIN(), ""));
    }

    @Test
    public void storedPinOpensTheApp() throws Exception {
        Application app = AppRun.device();
        loginFile(app).edit().putString(AppConstants.Companion.getPIN(), "2580").commit();
        SetPinActivity pin = Robolectric.buildActivity(SetPinActivity.class).setup().get();

        keys(pin, "2580");

        assertTrue(pin.isFinishing());
        // The default of true means a false value must actually have been written; a correct PIN
        // clears the pin flag.
        assertFalse(loginFile(app).getBoolean(AppConstants.Companion.getPIN_FLAG(), true));
    }

    @Test
    public void fiveWrongPinsLogOut() throws Exception {
        Application app = AppRun.device();
        loginFile(app).edit().putString(AppConstants.Companion.getPIN(), "2580").commit();
        SetPinActivity pin = Robolectric.buildActivity(SetPinActivity.class).setup().get();

        // Each of the first four wrong entries shows the incorrect-PIN message, and the fifth
        // entry below brings up the limit dialog instead.
        for (int i = 0; i < 4; i++) {
            keys(pin, "1111");
            assertEquals(app.getString(R.string.incorrect_pin_msg), ((TextView) pin.findViewById(R.id.tvErrorMsg)).getText().toString());
        }
        keys(pin, "1111");
        Dialog limit = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.password_limit), ((TextView) limit.findViewById(R.id.pwd_limit)).getText().toString());
        limit.findViewById(R.id.pwd_limit).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The default "x" tells the two outcomes apart: a removed key would return "x", so the PIN
        // must have been written as an empty string.
        assertEquals("", loginFile(app).getString(AppConstants.Companion.getPIN(), "x"));
        assertTrue(pin.isFinishing());
    }

    @Test
    public void returnFromBackgroundWithASessionAsksForThePin() throws Exception {
        Application app = AppRun.device();
        // Marks the session as logged in by storing the string "true" under the spisLogin key.
        com.rendania.customersocialapp.utils.prefs.SessionPreferences.setString(app, app.getString(R.string.spisLogin), "true");
        ActivityController<TermsConditionActivity> screen = Robolectric.buildActivity(TermsConditionActivity.class).setup();
        screen.pause().stop();
        // Idling between stop and start lets work posted while stopping run before the screen
        // starts again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.start();

        assertEquals(SetPinActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Each character is turned into a button id by name, so "2580" clicks btn2, btn5, btn8 and
     * btn0 in that order.
     */
    private static void keys(SetPinActivity pin, String digits) {
        for (char digit : digits.toCharArray()) {
            int id = pin.getResources().getIdentifier("btn" + digit, "id", pin.getPackageName());
            pin.findViewById(id).performClick();
        }
    }

    private static SharedPreferences loginFile(Application app) {
        return app.getSharedPreferences(AppConstants.Companion.getLOGIN_FILE(), Context.MODE_PRIVATE);
    }
}
