package com.rendania.customersocialapp.controller.activity.signup;

import static com.rendania.customersocialapp.controller.activity.signup.SignUpTest.text;
import static com.rendania.customersocialapp.controller.activity.signup.SignUpTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.api.api_body.RegisterBody;
import com.rendania.customersocialapp.testing.AppRun;
import com.tatamotors.cvcustomercare.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The sign-up screens' field rules: required fields, e-mail, mobile and PIN code, MPIN and terms. */
@RunWith(RobolectricTestRunner.class)
public class SignUpFieldsTest {

    private Application app;
    private ActivityController<?> shown;

    @Before
    public void device() throws Exception {
        app = AppRun.device();
    }

    @After
    public void leave() {
        shown.pause().stop();
    }

    @Test
    public void aboutMeNeedsBothNamesAndAValidEmail() {
        Activity about = open(AboutMeActivity.class);
        type(about, R.id.about_et_firstName, "Asha");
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
        Activity address = open(AddressActivity.class);
        AppRun.until("the states", () -> ((AutoCompleteTextView) address.findViewById(R.id.address_et_state)).getAdapter());
        address.findViewById(R.id.address_et_pincode).requestFocus();
        type(address, R.id.address_et_pincode, "4110");
        address.findViewById(R.id.address_et_location).requestFocus();

        AppRun.until("the refusal", () -> "Please enter a valid 6-digit PIN code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(address, R.id.address_et_state));
        assertFalse(address.findViewById(R.id.address_btn_continue).isEnabled());
    }

    @Test
    public void organisationFieldsAreCheckedWhenLeftAndContinueNeedsAValidPhoneAndEmail() {
        Activity org = open(ActivityOrganization.class);
        leave(org, R.id.et_org_name, "AB");
        leave(org, R.id.et_org_phone, "6123456789");
        leave(org, R.id.et_email_id, "fleet@");
        leave(org, R.id.et_org_pincode, "41100");
        org.findViewById(R.id.et_org_location).requestFocus();

        assertEquals(app.getString(R.string.your_name), error(org, R.id.il_name));
        assertEquals(app.getString(R.string.your_phone), error(org, R.id.il_phone));
        assertEquals(app.getString(R.string.enter_valid_email), error(org, R.id.il_email));
        assertEquals(app.getString(R.string.your_pincode_error), error(org, R.id.il_pincode));
        org.findViewById(R.id.org_btn_continue).performClick();
        assertEquals("please enter valid Email Id", error(org, R.id.org_il_email));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void mpinNeedsTheSamePinTwiceAndTheTerms() {
        Activity mpin = open(SetMpinActivity.class);
        type(mpin, R.id.etMpin, "2468");
        type(mpin, R.id.etConfirmPin, "2469");
        assertFalse(mpin.findViewById(R.id.btnContinue).isEnabled());
        type(mpin, R.id.etConfirmPin, "2468");
        assertTrue(mpin.findViewById(R.id.btnContinue).isEnabled());

        mpin.findViewById(R.id.btnContinue).performClick();
        assertEquals(app.getString(R.string.accept_terms_condition_msg), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The screen with the registration so far, as the step before passes it. */
    private Activity open(Class<? extends Activity> screen) {
        RegisterBody body = new RegisterBody();
        body.setMobile_number("9090907777");
        body.setType("mobile");
        body.setNumber("9090907777");
        Intent intent = new Intent(app, screen).putExtra(AppConstants.Companion.getINTENT_REGISTER(), body);
        shown = Robolectric.buildActivity(screen, intent).setup();
        return (Activity) shown.get();
    }

    private static void leave(Activity screen, int field, String text) {
        screen.findViewById(field).requestFocus();
        type(screen, field, text);
    }

    private static String error(Activity screen, int layout) {
        CharSequence error = ((TextInputLayout) screen.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }
}
