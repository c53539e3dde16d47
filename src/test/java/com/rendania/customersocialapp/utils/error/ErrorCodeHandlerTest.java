/*
 * Tests how ErrorCodeHandler reacts to an HTTP code and the server's message on a screen. The
 * setup signs in and stores a PIN in the login file. On an ordinary screen, a 401 must clear both,
 * start LoginActivity with a cleared task and finish the screen. On LoginActivity itself, a 401
 * must only show a toast with the message, as must any other code on any screen, and the session
 * stays in place.
 */
package com.rendania.customersocialapp.utils.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.controller.activity.login.LoginActivity;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;
import com.tatamotors.cvcustomercare.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A failed call's code: an expired session sends the user back to log in, others show a message. */
@RunWith(RobolectricTestRunner.class)
public class ErrorCodeHandlerTest {

    private Application app;

    @Before
    public void signedIn() throws Exception {
        app = AppRun.device();
        SessionPreferences.setString(app, app.getString(R.string.spisLogin), "true");
        // The PIN file is written directly rather than through SessionPreferences, and commit
        // writes synchronously, so the value is on disk before the test runs.
        app.getSharedPreferences(AppConstants.Companion.getLOGIN_FILE(), Context.MODE_PRIVATE).edit()
                .putString(AppConstants.Companion.getPIN(), "1234").commit();
    }

    @Test
    public void expiredSessionOnASignedInScreenClearsItAndOpensTheLogin() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        new ErrorCodeHandler(401, screen).handelErrorCode("Invalid or expired token");

        // An empty string is expected for both. With a null default, reading "" for the PIN means
        // the handler stored an empty PIN rather than removing the key.
        assertEquals("", SessionPreferences.getString(app, app.getString(R.string.spisLogin)));
        assertEquals("", app.getSharedPreferences(AppConstants.Companion.getLOGIN_FILE(), Context.MODE_PRIVATE)
                .getString(AppConstants.Companion.getPIN(), null));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the signed-in screens from the task, so back cannot
        // return to them.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void expiredSessionOnTheLoginScreenOnlyShowsTheMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Setting up LoginActivity may start activities of its own, so clearing them first makes
        // the null check below concern only the handler.
        shadowOf(app).clearNextStartedActivities();
        new ErrorCodeHandler(401, login).handelErrorCode("Invalid user ID or password");

        assertEquals("true", SessionPreferences.getString(app, app.getString(R.string.spisLogin)));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // The toast shows the server's message unchanged.
        assertEquals("Invalid user ID or password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherCodesShowTheServersMessageOrTheFallback() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        new ErrorCodeHandler(404, screen).handelErrorCode("No such user");
        assertEquals("No such user", ShadowToast.getTextOfLatestToast());
        // A null message falls back to the app's something_went_wrong string.
        new ErrorCodeHandler(500, screen).handelErrorCode(null);
        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());

        // Neither the 404 nor the 500 touches the session or leaves the screen.
        assertEquals("true", SessionPreferences.getString(app, app.getString(R.string.spisLogin)));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
