/*
 * Drives the sign-up screens one activity at a time under Robolectric. Each test opens a screen
 * with open(), fills it with type() and clicks; it then opens the next screen from the intent that
 * click started, which AppRun.nextScreen returns. The field shown keeps the controller of the
 * screen in front, so open() can pause and stop it when the next screen comes, and leave() can do
 * the same after the test. OTPs and stored users are read back from BackendStandIn.store(), so a
 * test can type the code that was really sent and check what registration kept. Single-step tests
 * start their screen through step(), carrying only a mobile number.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.api.api_body.RegisterBody;
import com.rendania.backend.BackendStandIn;
import com.rendania.customersocialapp.controller.activity.DashboardActivity;
import com.rendania.customersocialapp.controller.activity.login.LoginActivity;
import com.rendania.customersocialapp.testing.AppRun;
import com.tatamotors.cvcustomercare.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

/** Signing up step by step to the first login with the new account, and the steps' field rules. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Positions in the spRegOptions spinner, passed to choose(); choose then waits for the shown
     * option to end in "Number", so both positions are expected to hold such options.
     */
    private static final int MOBILE_OPTION = 1;
    private static final int REG_NO_OPTION = 2;
    private Application app;
    /**
     * Controller of the screen in front: null until the first open(), then replaced by each later
     * open() once the old screen is paused and stopped.
     */
    private ActivityController<?> shown;

    @Before
    public void device() throws Exception {
        // Each test gets a fresh Application from AppRun.device().
        app = AppRun.device();
    }

    @After
    public void leave() {
        // Only the last screen opened is stopped here, since open() already stopped the earlier
        // ones. Every test opens at least one screen, so shown is set by now.
        shown.pause().stop();
    }

    @Test
    public void newUserSignsUpStepByStepAndLogsIn() {
        // The full path runs from the mobile option through OTP, about me, address, organisation
        // and MPIN, then logs in with the new user ID and PIN.
        Activity otp = otpScreen(MOBILE_OPTION, "9090901234");
        // The OTP is read from what the store recorded as sent to this number, so the test needs
        // no fixed code.
        type(otp, R.id.etOtp, BackendStandIn.store().lastOtpSentTo("9090901234"));
        assertTrue(otp.findViewById(R.id.btnSubmit).isEnabled());
        otp.findViewById(R.id.btnSubmit).performClick();

        // The intent is the one started by the previous click; open() asserts that it names this
        // screen before building it.
        Activity about = open(AboutMeActivity.class, AppRun.nextScreen(app));
        type(about, R.id.about_et_firstName, "Asha");
        type(about, R.id.about_et_lastName, "Signup");
        type(about, R.id.about_et_emailId, "asha.signup@example.com");
        about.findViewById(R.id.about_btn_continue).performClick();

        Activity address = open(AddressActivity.class, AppRun.nextScreen(app));
        // The test waits for the state field's adapter to exist before it touches the PIN code, so
        // the states are loaded first.
        AppRun.until("the states", () -> ((AutoCompleteTextView) address.findViewById(R.id.address_et_state)).getAdapter());
        // Focus goes to the PIN field and then away to the location field. The city lookup is
        // expected only after the PIN field is left, which the wait on address_et_city checks.
        address.findViewById(R.id.address_et_pincode).requestFocus();
        type(address, R.id.address_et_pincode, "411001");
        address.findViewById(R.id.address_et_location).requestFocus();
        AppRun.until("the address of the PIN code", () -> "Pune".equals(text(address, R.id.address_et_city)));
        type(address, R.id.address_et_location, "12 MG Road, Camp");
        assertTrue(address.findViewById(R.id.address_btn_continue).isEnabled());
        address.findViewById(R.id.address_btn_continue).performClick();

        Activity org = open(ActivityOrganization.class, AppRun.nextScreen(app));
        type(org, R.id.et_org_name, "Signup Haulage");
        type(org, R.id.et_org_phone, "9812345678");
        type(org, R.id.et_email_id, "fleet@signup-haulage.example");
        // pick() waits for the list to contain the item, types a prefix that leaves one match, and
        // clicks that row.
        pick(org.findViewById(R.id.et_org_state), "Kar", "Karnataka");
        pick(org.findViewById(R.id.et_org_city), "Ben", "Bengaluru");
        // After the city is picked, focus is expected to move to the location field by itself. The
        // state is checked again after this so that picking the city is known not to have changed
        // it.
        AppRun.until("the address of the city", () -> org.findViewById(R.id.et_org_location).hasFocus());
        assertEquals("Karnataka", text(org, R.id.et_org_state));
        type(org, R.id.et_org_location, "4 Industrial Estate, Peenya");
        // Continue becomes enabled some time after the typing, so the test waits for it instead of
        // asserting at once.
        AppRun.until("continue", () -> org.findViewById(R.id.org_btn_continue).isEnabled());
        org.findViewById(R.id.org_btn_continue).performClick();

        Activity mpin = open(SetMpinActivity.class, AppRun.nextScreen(app));
        type(mpin, R.id.etMpin, "2468");
        type(mpin, R.id.etConfirmPin, "2468");
        ((CheckBox) mpin.findViewById(R.id.cbTerms)).setChecked(true);
        // Matching PINs and the ticked terms box are both needed; the MPIN test below shows each
        // one failing alone.
        mpin.findViewById(R.id.btnContinue).performClick();

        LoginActivity login = open(LoginActivity.class, AppRun.nextScreen(app));
        assertEquals("Registration successful. Your user ID is asha.signup", ShadowToast.getTextOfLatestToast());
        JsonObject user = BackendStandIn.store().user("asha.signup");
        // One string checks three stored fields at once: the contact number from the first step,
        // the city filled from the PIN code, and the organisation's city picked from its list.
        assertEquals("9090901234 Pune Bengaluru", user.get("contact_no").getAsString() + " "
                + user.get("city").getAsString() + " " + user.get("org_city").getAsString());
        type(login, R.id.et_user_id, "asha.signup");
        type(login, R.id.et_password, "2468");
        login.findViewById(R.id.btn_login).performClick();
        // Logging in with the MPIN as the password must lead to DashboardActivity.
        assertEquals(DashboardActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());
    }

    @Test
    public void wrongOtpIsRefusedAndAResentOneVerifies() {
        Activity otp = otpScreen(MOBILE_OPTION, "9090905678");
        String sent = BackendStandIn.store().lastOtpSentTo("9090905678");
        // The help desk link starts a dial intent. getNextStartedActivity takes that intent off
        // the queue, so the later assertNull sees only what the OTP submit started.
        otp.findViewById(R.id.tvHelpDeskId).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
        // The typed code always differs from the sent one: "000000", unless that was the code
        // sent, in which case "111111".
        type(otp, R.id.etOtp, sent.equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.btnSubmit).performClick();

        AppRun.until("the refusal", () -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        // No screen is started, so a wrong code keeps the user on the OTP screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        otp.findViewById(R.id.tvResendOTP).performClick();
        // Resending must change the stored code. The field is expected to be emptied, ready for
        // the new code.
        AppRun.until("a new OTP", () -> !sent.equals(BackendStandIn.store().lastOtpSentTo("9090905678")));
        assertEquals("", text(otp, R.id.etOtp));
        type(otp, R.id.etOtp, BackendStandIn.store().lastOtpSentTo("9090905678"));
        otp.findViewById(R.id.btnSubmit).performClick();
        assertEquals(AboutMeActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());
    }

    @Test
    public void sendNeedsAnOptionAndANumberAndAnIdentifierSignedUpBeforeIsRefused() {
        Activity reg = open(RegistrationActivity.class, new Intent(app, RegistrationActivity.class));
        // The help icon opens a dialog.
        reg.findViewById(R.id.ivHelp).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        type(reg, R.id.et_user_id, "MH12AB1234");
        // A number alone keeps Send disabled; it is enabled only once an option is also chosen.
        assertFalse(reg.findViewById(R.id.btn_login).isEnabled());
        choose(reg, REG_NO_OPTION);
        // The chosen option shows as its text, not as dots.
        assertFalse(((EditText) reg.findViewById(R.id.etSpinner)).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(reg.findViewById(R.id.btn_login).isEnabled());

        reg.findViewById(R.id.btn_login).performClick();
        // The test expects the store to hold this registration number for an existing user, so
        // sending is refused and no next screen starts.
        AppRun.until("the refusal", () -> "This registration number is already registered. Please log in."
                .equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aboutMeNeedsBothNamesAndAValidEmail() {
        // step() opens the screen with a registration that carries only a mobile number.
        Activity about = step(AboutMeActivity.class);
        type(about, R.id.about_et_firstName, "Asha");
        // The email has no dot after the @, yet Continue is enabled once both names are present.
        // The email is checked only on the click, where the layout shows R.string.valid_email.
        type(about, R.id.about_et_emailId, "asha.signup@example");
        assertFalse(about.findViewById(R.id.about_btn_continue).isEnabled());
        type(about, R.id.about_et_lastName, "Rules");
        assertTrue(about.findViewById(R.id.about_btn_continue).isEnabled());

        about.findViewById(R.id.about_btn_continue).performClick();
        assertEquals(app.getString(R.string.valid_email), error(about, R.id.about_il_emailId));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pinCodeWithoutAnAddressShowsTheAnswerAndClearsTheAddress() {
        Activity address = step(AddressActivity.class);
        AppRun.until("the states", () -> ((AutoCompleteTextView) address.findViewById(R.id.address_et_state)).getAdapter());
        address.findViewById(R.id.address_et_pincode).requestFocus();
        // Four digits, two short of six. Moving focus away below is what counts as leaving the
        // field.
        type(address, R.id.address_et_pincode, "4110");
        address.findViewById(R.id.address_et_location).requestFocus();

        AppRun.until("the refusal", () -> "Please enter a valid 6-digit PIN code".equals(ShadowToast.getTextOfLatestToast()));
        // The failed lookup leaves the state empty and Continue disabled.
        assertEquals("", text(address, R.id.address_et_state));
        assertFalse(address.findViewById(R.id.address_btn_continue).isEnabled());
    }

    @Test
    public void organisationFieldsAreCheckedWhenLeftAndContinueNeedsAValidPhoneAndEmail() {
        Activity org = step(ActivityOrganization.class);
        // Each value is expected to be refused when its field is left: the phone number, an email
        // with nothing after the @, and a five-digit PIN code.
        leave(org, R.id.et_org_phone, "6123456789");
        leave(org, R.id.et_email_id, "fleet@");
        leave(org, R.id.et_org_pincode, "41100");
        // Moving focus to the location field leaves the PIN code field, the last one filled, so
        // its check runs too.
        org.findViewById(R.id.et_org_location).requestFocus();
        assertEquals(app.getString(R.string.your_phone), error(org, R.id.il_phone));
        assertEquals(app.getString(R.string.enter_valid_email), error(org, R.id.il_email));
        assertEquals(app.getString(R.string.your_pincode_error), error(org, R.id.il_pincode));
        org.findViewById(R.id.org_btn_continue).performClick();
        // On continue the error is a literal string and is shown on org_il_email, a different
        // layout from the il_email checked on leaving.
        assertEquals("please enter valid Email Id", error(org, R.id.org_il_email));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void mpinNeedsTheSamePinTwiceAndTheTerms() {
        Activity mpin = step(SetMpinActivity.class);
        type(mpin, R.id.etMpin, "2468");
        type(mpin, R.id.etConfirmPin, "2469");
        // "2469" differs from "2468" in its last digit, so Continue stays disabled. Matching
        // values enable it, but the click still needs the terms box.
        assertFalse(mpin.findViewById(R.id.btnContinue).isEnabled());
        type(mpin, R.id.etConfirmPin, "2468");
        assertTrue(mpin.findViewById(R.id.btnContinue).isEnabled());

        mpin.findViewById(R.id.btnContinue).performClick();
        assertEquals(app.getString(R.string.accept_terms_condition_msg), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A later step opened with the registration so far, as the step before passes it. */
    private Activity step(Class<? extends Activity> screen) {
        RegisterBody body = new RegisterBody();
        body.setMobile_number("9090907777");
        // The body is passed under the key AppConstants gives for INTENT_REGISTER.
        return open(screen, new Intent(app, screen).putExtra(AppConstants.Companion.getINTENT_REGISTER(), body));
    }

    private static void leave(Activity screen, int field, String text) {
        // Focus comes first so that focus moving on later counts as leaving this field.
        screen.findViewById(field).requestFocus();
        type(screen, field, text);
    }

    private static String error(Activity screen, int layout) {
        CharSequence error = ((TextInputLayout) screen.findViewById(layout)).getError();
        // Null when the layout shows no error; otherwise the text as a String, so assertEquals can
        // compare it.
        return error == null ? null : error.toString();
    }

    /** The identifier sent from the first screen: the OTP screen it opens. */
    private Activity otpScreen(int option, String number) {
        Activity reg = open(RegistrationActivity.class, new Intent(app, RegistrationActivity.class));
        choose(reg, option);
        type(reg, R.id.et_user_id, number);
        reg.findViewById(R.id.btn_login).performClick();
        Activity otp = open(NumberVerificationActivity.class, AppRun.nextScreen(app));
        // The screen shows six stars and then the last four digits: "9090901234" must end in
        // "******1234", because substring(6) of a ten-digit number is its last four digits.
        assertTrue(text(otp, R.id.tvMobileNum).endsWith("******" + number.substring(6)));
        return otp;
    }

    private static void choose(Activity reg, int option) {
        ((AppCompatSpinner) reg.findViewById(R.id.spRegOptions)).setSelection(option);
        // The selection shows in etSpinner; this waits until the shown text ends in "Number".
        AppRun.until("the option", () -> text(reg, R.id.etSpinner).endsWith("Number"));
    }

    /** Picks the item from the field's drop-down after typing the start of it, as a user would. */
    private static void pick(AutoCompleteTextView field, String typed, String item) {
        // The list that holds the item: an earlier screen's answer may have filled the field first.
        AppRun.until("the list of " + item, () -> {
            // A null adapter counts as not loaded yet. The adapter is read again on each pass, so
            // a replaced adapter is seen.
            for (int i = 0; field.getAdapter() != null && i < field.getAdapter().getCount(); i++) {
                if (item.equals(String.valueOf(field.getAdapter().getItem(i)))) {
                    return true;
                }
            }
            return false;
        });
        // The field takes focus before typing, as a user's tap would give it.
        field.requestFocus();
        field.setText(typed);
        // The typed prefix filters the list. Waiting for exactly one entry makes row 0 of the
        // drop-down the wanted item: "Kar" must leave only "Karnataka".
        AppRun.until("the choices for " + typed, () -> field.getAdapter().getCount() == 1);
        field.showDropDown();
        // This is the popup that showDropDown just opened, taken from Robolectric's record of the
        // latest one.
        ListPopupWindow dropDown = ShadowListPopupWindow.getLatestListPopupWindow();
        AppRun.until("the drop-down's rows", () -> dropDown.getListView().getChildCount() > 0);
        // performItemClick is true when the click was handled, and the field must then show the
        // item in full.
        assertTrue(dropDown.performItemClick(0));
        assertEquals(item, field.getText().toString());
    }

    /** Opens the screen the app started; the one before goes to the background. */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails at once if the intent names another screen than the one expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (shown != null) {
            // The screen before goes to the background, as it does when a new activity starts.
            shown.pause().stop();
        }
        // setup() takes the new activity through create, start and resume until it is visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        shown = controller;
        return controller.get();
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static String text(Activity screen, int field) {
        // Works for labels as well as edit fields, since EditText is a TextView.
        return ((TextView) screen.findViewById(field)).getText().toString();
    }
}
