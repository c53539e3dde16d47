/*
 * Tests log in on LoginActivity with a user ID and password against the backend, checking which
 * screens are started and what the session stores in SessionPreferences. Failure, the enabling of
 * the button and the mobile-number route are covered too, and the static type helper is also used
 * by ForgotPasswordTest.
 */
package com.rendania.customersocialapp.controller.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.rendania.backend.BackendStandIn;
import com.rendania.customersocialapp.controller.activity.DashboardActivity;
import com.rendania.customersocialapp.controller.activity.SetPinActivity;
import com.rendania.customersocialapp.controller.activity.signup.RegistrationActivity;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;
import com.tatamotors.cvcustomercare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in with user ID and password, as the help screens open the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void userIdAndPasswordLogInStoreTheSessionAndOpenPinSetUpAndDashboard() throws Exception {
        Application app = AppRun.device();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        type(login, "ravi.kumar", "Ravi@1234");
        login.findViewById(R.id.btn_login).performClick();

        // The PIN set-up is started first and the dashboard over it; the last started comes first here.
        assertEquals(DashboardActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());
        assertEquals(SetPinActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());
        assertEquals("true", SessionPreferences.getString(app, app.getString(R.string.spisLogin)));
        assertEquals("ravi.kumar", SessionPreferences.getString(app, app.getString(R.string.spUserID)));
        // Token type, token and refresh token are all written to the session on success.
        assertEquals("Bearer", SessionPreferences.getString(app, app.getString(R.string.spTokenType)));
        String token = SessionPreferences.getString(app, app.getString(R.string.spToken));
        // The stored token must be one the backend issued for this user.
        assertEquals("ravi.kumar", BackendStandIn.store().userOf(token));
        // Only the presence of the refresh token is checked, not its value.
        assertNotNull(SessionPreferences.getString(app, app.getString(R.string.spRefreshToken)));
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() throws Exception {
        Application app = AppRun.device();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        type(login, "ravi.kumar", "Wrong@1234");
        login.findViewById(R.id.btn_login).performClick();

        // The message shown is the backend's own error text, shown as a toast.
        assertEquals("Invalid user ID or password", AppRun.until("the error", ShadowToast::getTextOfLatestToast));
        assertFalse(login.isFinishing());
        // A failed login starts no other screen and leaves the login screen open.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loginStaysOffUntilBothFieldsAreFilled() throws Exception {
        AppRun.device();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // "Change" is offered once a user ID was picked from the list, not before.
        assertEquals(View.GONE, login.findViewById(R.id.tvChange).getVisibility());

        // Each call sets both fields, so the button's state reflects exactly the pair just typed.
        type(login, "ravi.kumar", "");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, "", "Ravi@1234");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, "ravi.kumar", "Ravi@1234");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void logInWithMobileOpensTheMobileNumberVerification() throws Exception {
        Application app = AppRun.device();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.findViewById(R.id.login_Mobile_no).performClick();
        // The mobile-number login hands over to RegistrationActivity.
        assertEquals(RegistrationActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());
    }

    /**
     * Writes both fields; an empty string clears one, which the enabling test relies on.
     */
    static void type(LoginActivity login, String userId, String password) {
        ((EditText) login.findViewById(R.id.et_user_id)).setText(userId);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
    }
}
