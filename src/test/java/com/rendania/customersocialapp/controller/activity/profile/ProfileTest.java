/*
 * Tests the profile screen and the screens reached from it: the loaded details, the e-mail
 * verification request, the edit screen behind a password prompt, picture upload from the gallery
 * or camera, adding, opening and deleting documents, and the change-password screen with its rule
 * checks. profileOf signs in, stores the password the prompt compares against, and waits for the
 * details. editScreen answers the prompt and waits for the city lists before a test types
 * anything. Results are checked on screen and in the backend's stored user JSON and
 * Profile.PICTURES.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.rendania.backend.BackendStandIn;
import com.rendania.backend.Profile;
import com.rendania.customersocialapp.controller.activity.DashboardActivity;
import com.rendania.customersocialapp.controller.activity.login.LoginActivity;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.testing.Screens;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;
import com.tatamotors.cvcustomercare.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The profile: its details, e-mail verification, editing with a picture, the password change. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Set before each test to the freshly prepared device's application.
     */
    private Application app;

    @Before
    public void device() throws Exception {
        app = AppRun.device();
    }

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void profileShowsTheDetailsAndSendsTheVerificationMail() {
        ProfileActivity profile = profileOf("meera.profile", "Meera@1234").get();
        assertEquals("Meera Nair", text(profile, R.id.tv_fullname));
        // The user id field only has to end with the id, so anything shown before it is left free.
        assertTrue(text(profile, R.id.tv_userid).endsWith("meera.profile"));

        profile.findViewById(R.id.tv_email_verify).performClick();
        // The verification request is asynchronous; its success toast names the user's stored mail
        // address.
        AppRun.until("the mail", () -> "A verification link has been sent to meera.profile@example.com".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void editBehindThePasswordPromptIsStoredAndShown() {
        ActivityController<ProfileActivity> controller = profileOf("meera.profile", "Meera@1234");
        ProfileEditActivity edit = editScreen(controller.get(), "Meera@1234");

        EditText pin = edit.findViewById(R.id.et_pinCode);
        // The PIN is typed while its field has focus, and then focus moves to the location field.
        // The test waits for the city only after that move.
        pin.requestFocus();
        pin.setText("411001");
        edit.findViewById(R.id.et_location).requestFocus();
        AppRun.until("the PIN's city", () -> "Pune".equals(text(edit, R.id.et_city)));
        ((EditText) edit.findViewById(R.id.et_location)).setText("21 Carter Road");
        // The toolbar's right icon saves the profile.
        edit.findViewById(R.id.toolbar_iv_right).performClick();

        AppRun.until("the update", () -> "Profile updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The backend's stored user gets the city that the PIN lookup filled in, together with the
        // PIN itself.
        JsonObject stored = BackendStandIn.store().user("meera.profile");
        assertEquals("Pune", stored.get("city").getAsString());
        assertEquals("411001", stored.get("pin_code").getAsString());
        // Pausing and resuming the profile makes it show the stored address: location, a comma and
        // line break, then city and state.
        controller.pause().resume();
        AppRun.until("the stored profile", () -> text(controller.get(), R.id.tv_fulladdress).startsWith("21 Carter Road, \nPune,Maharashtra"));
    }

    @Test
    public void wrongPasswordKeepsTheEditorShutAndEmptyFieldsAreRefused() {
        ProfileActivity profile = profileOf("meera.profile", "Meera@1234").get();
        profile.findViewById(R.id.toolbar_iv_right).performClick();
        // The root view of the submit button is the whole prompt, so its password field and layout
        // can be found from it.
        View prompt = ShadowDialog.getLatestDialog().findViewById(R.id.tvSubmit).getRootView();
        ((EditText) prompt.findViewById(R.id.et_password)).setText("Wrong@1234");
        prompt.findViewById(R.id.tvSubmit).performClick();
        // A wrong password is shown as an error on the prompt's field and starts no screen.
        assertEquals("Please enter the correct password.", ((TextInputLayout) prompt.findViewById(R.id.alert_il_password)).getError().toString());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // The same profile screen then opens the editor with the right password.
        ProfileEditActivity edit = editScreen(profile, "Meera@1234");
        ((EditText) edit.findViewById(R.id.et_firstName)).setText("");
        edit.findViewById(R.id.toolbar_iv_right).performClick();
        // An empty first name is refused with an error on its layout.
        assertEquals("Please fill first name", error(edit, R.id.til_first_name));
        ((EditText) edit.findViewById(R.id.et_firstName)).setText("Meera");
        ((EditText) edit.findViewById(R.id.et_mobileNo)).setText("12345");
        // A five-digit mobile number is refused.
        edit.findViewById(R.id.toolbar_iv_right).performClick();
        assertEquals("Please enter a valid mobile number.", error(edit, R.id.til_mobileNo));
        // Neither refusal reached the backend: the stored first name is unchanged.
        assertEquals("Meera", BackendStandIn.store().user("meera.profile").get("first_name").getAsString());
    }

    @Test
    public void pictureFromTheGalleryOrCameraIsUploaded() throws Exception {
        ProfileEditActivity edit = editScreen(profileOf("neha.locator", "Neha@1234").get(), "Neha@1234");
        edit.findViewById(R.id.rel_profilepic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_gallery).performClick();
        // The gallery choice starts an ACTION_PICK for a result.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File photo = new File(app.getCacheDir(), "face.png");
        // Seven bytes are written, and the upload check below counts the same seven.
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // receiveResult delivers the picked file's URI to the screen as the picker's result.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The upload runs asynchronously; Profile.PICTURES holds the uploaded bytes under the user
        // id.
        AppRun.until("the upload", () -> Profile.PICTURES.containsKey("neha.locator"));
        assertEquals(7, Profile.PICTURES.get("neha.locator").length);
        // The stored picture path ends with the picked file's name.
        assertTrue(BackendStandIn.store().user("neha.locator").get("profile_pic").getAsString().endsWith("/face.png"));

        // A camera app on the device takes the next one into the file the screen hands it.
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registering an activity for ACTION_IMAGE_CAPTURE lets the package manager resolve the
        // capture intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
        edit.findViewById(R.id.rel_profilepic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_camera).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The screen reads the photo from the path it handed out, so three bytes are written there
        // before the result comes back with no data.
        Files.write(new File(edit.getCaptureImagePath()).toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 9});
        shadowOf(edit).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // A length of 3 shows that the camera's file has replaced the seven-byte gallery picture.
        AppRun.until("the photo", () -> Profile.PICTURES.get("neha.locator").length == 3);
        assertTrue(BackendStandIn.store().user("neha.locator").get("profile_pic").getAsString().endsWith("_TMSC.jpg"));
    }

    @Test
    public void documentsFromGalleryAndPdfShowOpenAndDelete() throws Exception {
        ProfileActivity profile = profileOf("kiran.dealers", "Kiran@1234").get();
        File scan = new File(app.getCacheDir(), "licence.jpg");
        Files.write(scan.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2});
        // The licence comes from the gallery; its thumbnail's tag holds the path of the app's own
        // copy of the file.
        pick(profile, R.id.add_more_licence, R.id.ll_gallery, Uri.fromFile(scan));
        android.view.ViewGroup licences = profile.findViewById(R.id.flex_licence);
        AppRun.until("the licence", () -> licences.getChildCount() == 1);
        View thumbnail = licences.getChildAt(0);
        String copy = thumbnail.getTag().toString();
        assertTrue(new File(copy).exists());

        // The chosen document's URI goes through unchanged: tapping its thumbnail starts a viewer
        // for that URI with the PDF type.
        Uri pdf = Uri.parse("content://com.android.providers.downloads.documents/document/42");
        pick(profile, R.id.add_more_passport, R.id.ll_document, pdf);
        android.view.ViewGroup passports = profile.findViewById(R.id.flex_passport);
        AppRun.until("the passport", () -> passports.getChildCount() == 1);
        passports.getChildAt(0).performClick();
        Intent viewer = shadowOf(profile).getNextStartedActivity();
        assertEquals(pdf, viewer.getData());
        assertEquals("application/pdf", viewer.getType());

        // The device's media store, which has no entry for a file in the app's own folders.
        Robolectric.setupContentProvider(NoMediaEntries.class, "media");
        // A long press opens the delete dialog. The copy's file is gone even though the media
        // store deleted nothing.
        thumbnail.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        assertFalse(new File(copy).exists());
    }

    /** A media store holding none of the app's files: deleting by path removes nothing. */
    public static class NoMediaEntries extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** The add button of a document, the dialog's source, and the picker's answer played as Android would. */
    private static void pick(ProfileActivity profile, int addButton, int source, Uri answer) {
        // Taps the add button, chooses the source in the dialog, and answers the started request
        // with answer as RESULT_OK.
        profile.findViewById(addButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(profile).getNextStartedActivityForResult();
        shadowOf(profile).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(answer));
    }

    @Test
    public void changedPasswordLogsIn() {
        // Change password needs only a session, not the profile screen.
        AppRun.signIn(app, "arjun.password");
        ChangePasswordActivity change = screens.open(ChangePasswordActivity.class, null);
        passwords(change, "Arjun@9999", "Arjun@56789", "Arjun@56789");
        change.findViewById(R.id.btn_submit).performClick();
        // A wrong current password is refused with a toast.
        AppRun.until("the refusal", () -> "Current password is incorrect".equals(ShadowToast.getTextOfLatestToast()));

        passwords(change, "Arjun@1234", "Arjun@56789", "Arjun@56789");
        change.findViewById(R.id.btn_submit).performClick();
        // Success returns to ProfileActivity and stores the new password in the session.
        assertEquals(ProfileActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());
        assertEquals("Arjun@56789", SessionPreferences.INSTANCE.getString(app, app.getString(R.string.spPassword)));

        // The login screen accepts the new password and opens the dashboard.
        LoginActivity login = screens.open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_user_id)).setText("arjun.password");
        ((EditText) login.findViewById(R.id.et_password)).setText("Arjun@56789");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(DashboardActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());
    }

    @Test
    public void passwordRulesTurnGreenAndMismatchKeepsSubmitOff() {
        AppRun.signIn(app, "arjun.password");
        ChangePasswordActivity change = screens.open(ChangePasswordActivity.class, null);
        // Each satisfied rule turns its check text this green.
        int green = ContextCompat.getColor(app, R.color.green);
        // "abc" fails both the length rule and the special-character rule.
        passwords(change, "Arjun@1234", "abc", "");
        assertFalse(green == ((TextView) change.findViewById(R.id.tv_pcheck_long)).getCurrentTextColor());
        assertFalse(green == ((TextView) change.findViewById(R.id.tv_pcheck_special)).getCurrentTextColor());
        // "Abcd@12345" meets all four rules, and a confirmation that differs only in its last
        // digit gives a mismatch.
        passwords(change, "Arjun@1234", "Abcd@12345", "Abcd@12340");
        for (int check : new int[] {R.id.tv_pcheck_long, R.id.tv_pcheck_combination, R.id.tv_pcheck_numeric, R.id.tv_pcheck_special}) {
            assertEquals(green, ((TextView) change.findViewById(check)).getCurrentTextColor());
        }
        assertEquals("Password Not matching", error(change, R.id.il_confirm_password));
        // A mismatch keeps submit disabled even though all four rules pass.
        assertFalse(change.findViewById(R.id.btn_submit).isEnabled());
    }

    /** The profile screen of a signed-in user, after its details arrived. */
    private ActivityController<ProfileActivity> profileOf(String userId, String password) {
        // The sign-in comes first, so the screen's first load runs under this user's session.
        AppRun.signIn(app, userId);
        // LoginActivity keeps the password typed at login; the edit prompt compares with it.
        SessionPreferences.INSTANCE.setString(app, app.getString(R.string.spPassword), password);
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        screens.started(controller);
        // An empty full name means the details have not arrived yet.
        AppRun.until("the details", () -> text(controller.get(), R.id.tv_fullname).length() > 0);
        return controller;
    }

    /** The edit screen behind the password prompt, once its states and cities arrived. */
    private ProfileEditActivity editScreen(ProfileActivity profile, String password) {
        // The same prompt flow as in the wrong-password test, here with the given password.
        profile.findViewById(R.id.toolbar_iv_right).performClick();
        View prompt = ShadowDialog.getLatestDialog().findViewById(R.id.tvSubmit).getRootView();
        ((EditText) prompt.findViewById(R.id.et_password)).setText(password);
        prompt.findViewById(R.id.tvSubmit).performClick();
        Intent intent = AppRun.nextScreen(app);
        // The prompt opens ProfileEditActivity, and the test checks that before opening it from
        // the intent.
        assertEquals(ProfileEditActivity.class.getName(), intent.getComponent().getClassName());
        ProfileEditActivity edit = screens.open(ProfileEditActivity.class, intent);
        // The personal city field gets its adapter once the cities arrive. The organisation's
        // field is waited for only when the profile has an organisation state.
        AppRun.until("the cities", () -> ((android.widget.AutoCompleteTextView) edit.findViewById(R.id.et_city)).getAdapter() != null);
        if (!profile.getModel().getOrg_state().isEmpty()) {
            AppRun.until("the organisation's cities", () -> ((android.widget.AutoCompleteTextView) edit.findViewById(R.id.org_et_city)).getAdapter() != null);
        }
        return edit;
    }

    /**
     * Sets all three fields; text watchers on them would run as each is set.
     */
    private static void passwords(ChangePasswordActivity change, String current, String fresh, String confirm) {
        ((EditText) change.findViewById(R.id.et_curent_password)).setText(current);
        ((EditText) change.findViewById(R.id.et_new_password)).setText(fresh);
        ((EditText) change.findViewById(R.id.et_confirm_password)).setText(confirm);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String error(Activity screen, int id) {
        CharSequence error = ((TextInputLayout) screen.findViewById(id)).getError();
        // Returns null when the layout shows no error.
        return error == null ? null : error.toString();
    }
}
