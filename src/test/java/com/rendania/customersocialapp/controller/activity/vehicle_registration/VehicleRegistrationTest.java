/*
 * Runs the vehicle registration screens under Robolectric, signed in as a test user. The
 * registration number screen leads to the owner's details, which lead either to an OTP screen or,
 * through the update link, to a screen that sends a new number with a photographed document.
 * Screens open through the Screens rule, each with the intent the previous click started, read via
 * AppRun.nextScreen. Results are checked against BackendStandIn's store: OTPs sent, a user's
 * vehicles and mobile updates per chassis number. The camera test registers a capture activity and
 * builds the app's FileProvider, so the capture intent can be answered with real file bytes.
 */
package com.rendania.customersocialapp.controller.activity.vehicle_registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import com.rendania.backend.BackendStandIn;
import com.rendania.customersocialapp.controller.activity.DashboardActivity;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.testing.Screens;
import com.tatamotors.cvcustomercare.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

/** Registering a vehicle: its number, the owner's mobile, the OTP sent to it. */
@RunWith(RobolectricTestRunner.class)
public class VehicleRegistrationTest {

    /**
     * The owner's mobile typed on the details screen, and the number the sent OTP is looked up by.
     */
    private static final String OWNER = "9876543210";
    private Application app;
    @Rule
    public final Screens screens = new Screens();

    @Before
    public void signedIn() throws Exception {
        app = AppRun.device();
        // Every test starts signed in as the same user.
        AppRun.signIn(app, "ravi.kumar");
    }

    @Test
    public void vehicleRegisteredWithTheOtpBecomesTheUsers() {
        // The number is typed with a space, but the toast below expects "MH14CD5678" without it.
        Activity otp = otpScreenFor("MH14 CD5678", OWNER);
        type(otp, R.id.otp_view, BackendStandIn.store().lastOtpSentTo(OWNER));
        otp.findViewById(R.id.otp_btn_submit).performClick();

        assertEquals(DashboardActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("Vehicle MH14CD5678 registered successfully"));
        // Registration must add the vehicle's chassis number to the signed-in user's vehicles.
        assertTrue(BackendStandIn.store().vehiclesOf("ravi.kumar").contains("MAT446123456789"));
    }

    @Test
    public void unknownNumberIsRefused() {
        VehicleRegActivity reg = screens.open(VehicleRegActivity.class, null);
        type(reg, R.id.et_reg_no, "MH99ZZ0000");
        reg.findViewById(R.id.btn_submit).performClick();

        AppRun.until("the refusal", () -> "No vehicle found with this registration number".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wrongOtpIsRefused() {
        Activity otp = otpScreenFor("KA01EF9012", "9123456780");
        String sent = BackendStandIn.store().lastOtpSentTo("9123456780");
        // The typed code always differs from the sent one: "000000", unless that was sent, in
        // which case "111111".
        type(otp, R.id.otp_view, sent.equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.otp_btn_submit).performClick();

        AppRun.until("the refusal", () -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        // After the wrong code the vehicle stays off the user's list.
        assertFalse(BackendStandIn.store().vehiclesOf("ravi.kumar").contains("MAT555123456789"));
    }

    @Test
    public void notYourNumberSendsTheNewNumberWithAPhotographedDocument() throws Exception {
        VehicleRegActivity reg = screens.open(VehicleRegActivity.class, null);
        // The number field's hint is read from the TextInputLayout, not from the EditText.
        assertEquals(app.getString(R.string.registration_number), ((TextInputLayout) reg.findViewById(R.id.til_reg_no)).getHint().toString());
        type(reg, R.id.et_reg_no, "DL01GH3456");
        reg.findViewById(R.id.btn_submit).performClick();
        Activity cust = screens.open(VehicleCustDetailActivity.class, AppRun.nextScreen(app));
        // The screen names the owner's number the OTP goes to, masked.
        assertTrue(((TextView) cust.findViewById(R.id.tv_number)).getText().toString().endsWith(" ******6655"));
        // The update link starts its own screen instead of sending an OTP.
        cust.findViewById(R.id.tv_update_number).performClick();
        Intent update = AppRun.nextScreen(app);
        assertEquals(VehicleUpdateNumberActivity.class.getName(), update.getComponent().getClassName());

        // The device's camera app, and the app's FileProvider as Android creates it.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        // The capture activity is registered in Robolectric's package manager with an
        // ACTION_IMAGE_CAPTURE, DEFAULT-category filter, so the screen's capture intent resolves
        // to an activity.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        // The provider is built from the app's declared provider info, so openFile below can write
        // to the Uri the screen hands out.
        ContentProvider files = Robolectric.buildContentProvider(FileProvider.class).create(app.getPackageManager()
                .resolveContentProvider("com.tatamotors.cvcustomercare.provider", PackageManager.GET_META_DATA)).get();

        VehicleUpdateNumberActivity screen = screens.open(VehicleUpdateNumberActivity.class, update);
        assertEquals(app.getString(R.string.ten_digit_mobno), ((TextView) screen.findViewById(R.id.tv_hint)).getText().toString());
        type(screen, R.id.et_mobileNo, "9811122233");
        // A ten-digit number enables Submit, but without a document the click only shows a toast.
        assertTrue(screen.findViewById(R.id.btn_submit).isEnabled());
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please upload document", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.iv_upload_image).performClick();
        Intent capture = AppRun.nextScreen(app);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // EXTRA_OUTPUT is where a camera would write the photo; here the test writes to it itself.
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // An 8 by 8 bitmap compressed to JPEG at quality 90. Its byte count is compared below with
        // the stored document_size.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture);
        // The camera writes the picture through the app's FileProvider; closing the stream closes the file.
        ParcelFileDescriptor file = files.openFile(photo, "w");
        try (FileOutputStream out = new FileOutputStream(file.getFileDescriptor())) {
            out.write(picture.toByteArray());
        }
        // Delivers RESULT_OK with no data, so the screen must read the picture from the Uri it
        // passed out.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        screen.findViewById(R.id.btn_submit).performClick();

        // Waits for a dialog that holds the heading view and returns it, passing over any other
        // latest dialog.
        Dialog thanks = AppRun.until("the thanks", () -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.findViewById(R.id.hint_tv_heading) != null ? latest : null;
        });
        assertEquals("Thank you", ((TextView) thanks.findViewById(R.id.hint_tv_heading)).getText().toString());
        // The update is recorded under the vehicle's chassis number; get(0) is the first one
        // recorded.
        JsonObject kept = BackendStandIn.store().mobileUpdates("MAT777123456789").get(0);
        assertEquals("9811122233", kept.get("mobile_phone_no").getAsString());
        // The stored size equals the bytes written, so the whole photo was uploaded.
        assertEquals(picture.size(), kept.get("document_size").getAsInt());
        // Dismissing the thanks dialog returns to the dashboard.
        thanks.findViewById(R.id.tv_got_it).performClick();
        assertEquals(DashboardActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());
    }

    /** The number on the first screen, the owner's mobile on the second: the OTP screen. */
    private Activity otpScreenFor(String regNo, String mobile) {
        VehicleRegActivity reg = screens.open(VehicleRegActivity.class, null);
        type(reg, R.id.et_reg_no, regNo);
        reg.findViewById(R.id.btn_submit).performClick();
        Intent details = AppRun.nextScreen(app);
        // Each step asserts the started screen before opening it, so a wrong step fails here
        // instead of in a later cast.
        assertEquals(VehicleCustDetailActivity.class.getName(), details.getComponent().getClassName());

        Activity cust = screens.open(VehicleCustDetailActivity.class, details);
        type(cust, R.id.et_mobileNo, mobile);
        cust.findViewById(R.id.btn_submit).performClick();
        Intent otp = AppRun.nextScreen(app);
        assertEquals(VehicleRegOtpActivity.class.getName(), otp.getComponent().getClassName());
        return screens.open(VehicleRegOtpActivity.class, otp);
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }
}
