package com.rendania.customersocialapp.controller.activity.vehicle_registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.rendania.backend.BackendStandIn;
import com.rendania.customersocialapp.controller.activity.DashboardActivity;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;
import com.tatamotors.cvcustomercare.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registering a vehicle: its number, the owner's mobile, the OTP sent to it. */
@RunWith(RobolectricTestRunner.class)
public class VehicleRegistrationTest {

    private static final String OWNER = "9876543210";
    private Application app;

    @Before
    public void signedIn() throws Exception {
        app = AppRun.device();
        AppRun.signIn(app, "ravi.kumar");
    }

    @Test
    public void vehicleRegisteredWithTheOtpBecomesTheUsers() {
        Activity otp = otpScreenFor("MH14 CD5678", OWNER);
        type(otp, R.id.otp_view, BackendStandIn.store().lastOtpSentTo(OWNER));
        otp.findViewById(R.id.otp_btn_submit).performClick();

        assertEquals(DashboardActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());
        assertEquals("Vehicle MH14CD5678 registered successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendStandIn.store().vehiclesOf("ravi.kumar").contains("MAT446123456789"));
    }

    @Test
    public void unknownNumberIsRefused() {
        VehicleRegActivity reg = Robolectric.buildActivity(VehicleRegActivity.class).setup().get();
        type(reg, R.id.et_reg_no, "MH99ZZ0000");
        reg.findViewById(R.id.btn_submit).performClick();

        AppRun.until("the refusal", () -> "No vehicle found with this registration number".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wrongOtpIsRefused() {
        Activity otp = otpScreenFor("KA01EF9012", "9123456780");
        String sent = BackendStandIn.store().lastOtpSentTo("9123456780");
        type(otp, R.id.otp_view, sent.equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.otp_btn_submit).performClick();

        AppRun.until("the refusal", () -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(BackendStandIn.store().vehiclesOf("ravi.kumar").contains("MAT555123456789"));
    }

    /** The number on the first screen, the owner's mobile on the second: the OTP screen. */
    private Activity otpScreenFor(String regNo, String mobile) {
        VehicleRegActivity reg = Robolectric.buildActivity(VehicleRegActivity.class).setup().get();
        type(reg, R.id.et_reg_no, regNo);
        reg.findViewById(R.id.btn_submit).performClick();
        Intent details = AppRun.nextScreen(app);
        assertEquals(VehicleCustDetailActivity.class.getName(), details.getComponent().getClassName());

        Activity cust = Robolectric.buildActivity(VehicleCustDetailActivity.class, details).setup().get();
        type(cust, R.id.et_mobileNo, mobile);
        cust.findViewById(R.id.btn_submit).performClick();
        Intent otp = AppRun.nextScreen(app);
        assertEquals(VehicleRegOtpActivity.class.getName(), otp.getComponent().getClassName());
        return Robolectric.buildActivity(VehicleRegOtpActivity.class, otp).setup().get();
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }
}
