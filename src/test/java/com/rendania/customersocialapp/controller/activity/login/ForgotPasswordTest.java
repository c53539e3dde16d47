/*
 * Tests walk the forgotten-password and forgotten-user-ID flows from the login screen, one screen
 * at a time. Each step uses next, which reads the intent the app just started, checks its target
 * class and builds that activity while pausing and stopping the previous one in Android's order.
 * OTPs are read from BackendStandIn's store by mobile number. After a reset, the stored password
 * is checked there before the test logs in with it. One test builds the reset screen on its own to
 * check the password rules.
 */
package com.rendania.customersocialapp.controller.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.backend.BackendStandIn;
import com.rendania.customersocialapp.controller.activity.DashboardActivity;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.tatamotors.cvcustomercare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Forgotten password (OTP, then a new password) and forgotten user ID, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    /**
     * Set by login, or directly in the rules test; next needs it to read the intents the app
     * started.
     */
    private Application app;

    /** The screen the app starts next, brought up over the current one as Android does. */
    private <T extends Activity> ActivityController<T> next(ActivityController<?> current, Class<T> screen) {
        Intent intent = AppRun.nextScreen(app);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Pause before the new screen is set up and stop after it, the order Android uses when one
        // activity replaces another.
        current.pause();
        ActivityController<T> next = Robolectric.buildActivity(screen, intent).setup();
        current.stop();
        return next;
    }

    private ActivityController<LoginActivity> login() throws Exception {
        app = AppRun.device();
        // Clears any dialog AppUtils holds in a static field from an earlier test, so the login
        // screen starts without one.
        AppUtils.Companion.setDialog(null);
        return Robolectric.buildActivity(LoginActivity.class).setup();
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsOtpAndTheNewOneLogsIn() throws Exception {
        ActivityController<LoginActivity> login = login();
        login.get().findViewById(R.id.tv_forgot_pass).performClick();
        ActivityController<ForgotIdPassActivity> forgot = next(login, ForgotIdPassActivity.class);
        assertEquals(app.getString(R.string.forgot_password), ((TextView) forgot.get().findViewById(R.id.tv_heading)).getText().toString());
        type(forgot.get(), R.id.et_user_id, "asha.reset");
        forgot.get().findViewById(R.id.btn_submit).performClick();

        ActivityController<ForgotOtpActivity> otp = next(forgot, ForgotOtpActivity.class);
        // Uses the last OTP the backend sent to the mobile registered for this user.
        type(otp.get(), R.id.etOtp, BackendStandIn.store().lastOtpSentTo("9000000101"));
        otp.get().findViewById(R.id.btnSubmit).performClick();

        ActivityController<ResetPasswordActivity> reset = next(otp, ResetPasswordActivity.class);
        type(reset.get(), R.id.et_new_password, "Asha#2026new");
        type(reset.get(), R.id.et_confirm_password, "Asha#2026new");
        reset.get().findViewById(R.id.btn_submit).performClick();

        ActivityController<LoginActivity> again = next(reset, LoginActivity.class);
        // The stored password is checked before logging in, so a later failure points at login and
        // not at the reset.
        assertEquals("Asha#2026new", BackendStandIn.store().user("asha.reset").get("password").getAsString());
        LoginTest.type(again.get(), "asha.reset", "Asha#2026new");
        again.get().findViewById(R.id.btn_login).performClick();
        // Logging in with the new password leads to the dashboard, the screen started last on a
        // successful login.
        assertEquals(DashboardActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());
    }

    @Test
    public void aMobileWithSeveralUsersOffersTheirIdsAndAWrongOtpIsRefused() throws Exception {
        ActivityController<LoginActivity> login = login();
        login.get().findViewById(R.id.tv_forgot_pass).performClick();
        ActivityController<ForgotIdPassActivity> forgot = next(login, ForgotIdPassActivity.class);
        type(forgot.get(), R.id.et_user_id, "9000000102");
        forgot.get().findViewById(R.id.btn_submit).performClick();

        // Yields null until a dialog with the list is shown; until then returns the list itself.
        ListView users = AppRun.until("the user IDs", () -> ShadowDialog.getLatestDialog() == null ? null
                : (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view));
        assertEquals(2, users.getCount());
        // Position 1 picks the second user on this mobile, which reaches the OTP screen as
        // intent_user_id.
        users.performItemClick(null, 1, 1);
        ActivityController<ForgotOtpActivity> otp = next(forgot, ForgotOtpActivity.class);
        assertEquals("asha.fleet2", otp.get().getIntent().getStringExtra("intent_user_id"));

        String sent = BackendStandIn.store().lastOtpSentTo("9000000102");
        // Builds a wrong OTP by changing only the first digit: a leading 1 becomes 2 and anything
        // else becomes 1, so "1234" gives "2234" and "5678" gives "1678", always a different code.
        type(otp.get(), R.id.etOtp, sent.startsWith("1") ? "2" + sent.substring(1) : "1" + sent.substring(1));
        otp.get().findViewById(R.id.btnSubmit).performClick();
        assertEquals("Invalid OTP", AppRun.until("the error", ShadowToast::getTextOfLatestToast));
        assertFalse(otp.get().isFinishing());
    }

    @Test
    public void theNewPasswordMustMeetEveryRuleAndBeConfirmed() throws Exception {
        app = AppRun.device();
        Intent intent = new Intent(app, ResetPasswordActivity.class).putExtra("intent_user_id", "asha.reset");
        // The reset screen can be built directly, needing only the intent_user_id extra.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        // The rules are written out (not hints), so the colour the watcher gives each can be read.
        for (int rule : new int[] {R.id.tv_pcheck_long, R.id.tv_pcheck_numeric, R.id.tv_pcheck_special, R.id.tv_pcheck_combination}) {
            assertFalse(((TextView) reset.findViewById(rule)).getText().toString().isEmpty());
        }

        // The first password has no special character or capital, so submit stays off even though
        // both fields match.
        type(reset, R.id.et_new_password, "asha20261");
        type(reset, R.id.et_confirm_password, "asha20261");
        assertFalse(reset.findViewById(R.id.btn_submit).isEnabled());
        type(reset, R.id.et_new_password, "Asha#20261");
        // A valid new password alone is not enough while the confirmation still holds the old
        // text.
        assertFalse(reset.findViewById(R.id.btn_submit).isEnabled());
        type(reset, R.id.et_confirm_password, "Asha#20261");
        assertTrue(reset.findViewById(R.id.btn_submit).isEnabled());
    }

    @Test
    public void forgottenUserIdIsSentToTheMobile() throws Exception {
        ActivityController<LoginActivity> login = login();
        login.get().findViewById(R.id.tv_forgot_uid).performClick();
        ActivityController<ForgotIdPassActivity> forgot = next(login, ForgotIdPassActivity.class);
        // Submit starts disabled while the field is empty.
        assertFalse(forgot.get().findViewById(R.id.btn_submit).isEnabled());
        type(forgot.get(), R.id.et_user_id, "9000000101");
        forgot.get().findViewById(R.id.btn_submit).performClick();

        // The toast masks the mobile number except for its last four digits: six asterisks, then
        // 0101.
        assertEquals("Your user ID has been sent to ******0101", AppRun.until("the answer", ShadowToast::getTextOfLatestToast));
        assertTrue(forgot.get().isFinishing());
    }
}
