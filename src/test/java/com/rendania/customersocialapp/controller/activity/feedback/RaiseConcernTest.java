/*
 * Robolectric tests for raising a concern: the form fields that open one step at a time, the
 * submit rule, camera and gallery pictures and their multipart upload, the workshop branch and the
 * block on a second open concern. Each test signs a user in, opens RaiseConcernActivity with the
 * Screens rule and drives it only through its views and AppRun.until waits. Static helpers imitate
 * the device: a camera that answers the capture intent, photograph and pickFromGallery to return
 * pictures, refuseCamera for a denied permission, and pick, type and text for the form.
 * ContactUsTest reuses these helpers. Setup registers the camera and switches on real spinner
 * selection, and teardown switches it off again.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.rendania.backend.Feedback;
import com.rendania.backend.Request;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.testing.Screens;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.tatamotors.cvcustomercare.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Raising a concern: the form step by step, its photos, the multipart upload, an open concern. */
@RunWith(RobolectricTestRunner.class)
public class RaiseConcernTest {

    /**
     * Replaced in each setup by a new device application.
     */
    private Application app;
    @Rule
    public final Screens screens = new Screens();

    @Before
    public void device() throws Exception {
        // The device comes first; the camera registration acts on its package manager.
        app = AppRun.device();
        cameraOnDevice(app);
        // pick waits for a laid-out selection, which this setting needs.
        realSpinners(true);
    }

    @After
    public void leave() throws Exception {
        // The switch is a JVM-wide system property and would otherwise leak into other test
        // classes.
        realSpinners(false);
    }

    /**
     * Goes through the form, adds a camera photo and a gallery image and submits. The dialog names
     * the stored number, the record matches the choices, and the uploads hold both pictures in
     * order. "Got it" finishes the screen and sets the finished flag.
     */
    @Test
    public void concernWithPhotosIsRaisedAndUploaded() throws Exception {
        AppRun.signIn(app, "asha.concern");
        RaiseConcernActivity raise = upToProblemArea();
        type(raise, R.id.et_about_problem, "Toolkit and jack were not handed over");
        type(raise, R.id.et_resolution, "Hand over the missing accessories");

        raise.findViewById(R.id.tv_attach_file).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_camera).performClick();
        // The first tap goes through tv_attach_file; once a picture exists, more are added through
        // iv_add_more.
        byte[] photo = photograph(raise, raise.getCaptureImagePath());
        raise.findViewById(R.id.iv_add_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_gallery).performClick();
        byte[] picked = pickFromGallery(raise, "rear-door.jpg");
        // With two pictures added the picture box holds three children.
        assertEquals(3, ((android.view.ViewGroup) raise.findViewById(R.id.flex_problem)).getChildCount());

        raise.findViewById(R.id.btn_submit).performClick();
        Dialog done = AppRun.until("the concern raised", () -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.findViewById(R.id.hint_tv_heading) != null ? shown : null;
        });
        assertEquals("Concern raised!", text(done.findViewById(R.id.hint_tv_heading)));
        JsonObject concern = Feedback.concerns("asha.concern").get(0);
        String number = concern.get("concern_number").getAsString();
        // The number in the message is the one Feedback assigned, read back from the stored
        // record.
        assertEquals("Your concern has been registered with concern number " + number, text(done.findViewById(R.id.hint_tv_text)));
        assertEquals("MAT123456789012", concern.get("chassis_number").getAsString());
        assertEquals("Showroom", concern.get("concern_related_to").getAsString());
        assertEquals("DIV-PN-01", concern.get("div_id").getAsString());
        assertEquals("Sales / Delivery / Accessories missing", concern.get("concern_area").getAsString() + " / "
                + concern.get("concern_sub_area").getAsString() + " / " + concern.get("problem_area").getAsString());
        assertEquals("Toolkit and jack were not handed over", concern.get("concern_desc").getAsString());
        List<Request.Upload> uploads = Feedback.uploads(number);
        // Two uploads, both under the part name "uploads", in the order taken: camera photo first,
        // then gallery image.
        assertEquals(2, uploads.size());
        assertEquals("uploads", uploads.get(0).name);
        assertArrayEquals(photo, uploads.get(0).content);
        assertArrayEquals(picked, uploads.get(1).content);

        done.findViewById(R.id.tv_got_it).performClick();
        assertTrue(raise.isFinishing());
        // ContactUsTest clears this static flag in its own setup, since it outlives the screen.
        assertTrue(AppUtils.Companion.isFinished());
    }

    @Test
    public void refusedCameraIsAskedForOnlyOnTheNextTap() {
        AppRun.signIn(app, "asha.concern");
        RaiseConcernActivity raise = screens.open(RaiseConcernActivity.class, null);
        // Checks the denial flow on its own, starting from the first attach tap.
        refuseCamera(app, raise.findViewById(R.id.tv_attach_file));
    }

    /** Taps the view, refuses the camera in the prompt and closes the message: the user is told and not asked again. */
    static void refuseCamera(Application app, View tapped) {
        // Denies first, so the tap starts TedPermissionActivity; that prompt is built from the
        // started intent and given a denial. The message's negative button then leads to a toast
        // and no camera. Permission is granted at the end so the caller's next tap can capture.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        tapped.performClick();
        Activity prompt = Robolectric.buildActivity(TedPermissionActivity.class, AppRun.nextScreen(app)).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(prompt).getLastRequestedPermission();
        // Clearing before the denial means the null check below sees only screens started because
        // of the refusal.
        shadowOf(app).clearNextStartedActivities();
        prompt.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs posted main-thread work, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Submit shows disabled once the problem fields open. It turns on only when both texts are
     * filled and off again when one is emptied. A new dealer city hides every later field, and the
     * dealer list and its division follow the new city.
     */
    @Test
    public void formOpensStepByStepAndSubmitsOnlyWhenComplete() {
        AppRun.signIn(app, "asha.form");
        RaiseConcernActivity raise = upToProblemArea();
        View submit = raise.findViewById(R.id.btn_submit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        assertFalse(submit.isEnabled());
        type(raise, R.id.et_about_problem, "Toolkit missing");
        assertFalse(submit.isEnabled());
        type(raise, R.id.et_resolution, "Hand it over");
        assertTrue(submit.isEnabled());
        type(raise, R.id.et_about_problem, "");
        assertFalse(submit.isEnabled());

        // Another dealer city hides everything after it again.
        pick(raise, R.id.spinner_dealer_city, "Mumbai");
        AppRun.until("the later steps hidden", () -> raise.findViewById(R.id.frame_concern_area).getVisibility() == View.GONE);
        assertEquals(View.GONE, submit.getVisibility());
        // The dealer picked is Mumbai's, not the one at its place in Pune's list; its concern areas come.
        pick(raise, R.id.spinner_dealer_name, "Harbour Auto, Vashi");
        // mDivId comes from the chosen item in Mumbai's list; a lookup by position in Pune's list
        // would give another id.
        AppRun.until("Mumbai's dealer", () -> "DIV-MU-01".equals(raise.mDivId));
        pick(raise, R.id.spinner_concern_area, "Sales");
        // Nothing was submitted, so no concern is stored.
        assertTrue(Feedback.concerns("asha.form").isEmpty());
    }

    /**
     * The workshop tab asks whether a dealer attended the concern. Yes hides the purchase choice,
     * renames the city hint and loads the workshop cities.
     */
    @Test
    public void workshopConcernGoesToTheWorkshopsOnceADealerAttendedIt() {
        AppRun.signIn(app, "asha.form");
        RaiseConcernActivity raise = screens.open(RaiseConcernActivity.class, null);
        AppRun.until("the first car", () -> "Cargo 1618 MH12AB1234".equals(text(raise.findViewById(R.id.et_car))));
        ((TabLayout) raise.findViewById(R.id.tablayout)).getTabAt(1).select();
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Was your concern attended by our dealer?", text(ask.findViewById(android.R.id.message)));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(View.GONE, raise.findViewById(R.id.rg_purchased).getVisibility());
        assertEquals("Service center\u2019s city", String.valueOf(((TextInputLayout) raise.findViewById(R.id.til_dealer_city)).getHint()));
        Spinner cities = raise.findViewById(R.id.spinner_dealer_city);
        // Two entries: position 0 and one city, Pune, at position 1.
        AppRun.until("the workshop cities", () -> cities.getCount() == 2);
        assertEquals("Pune", cities.getItemAtPosition(1));
    }

    /**
     * A user with no registered vehicle and an open showroom concern gets a message naming that
     * concern instead of a new form. Its button closes the screen without storing another concern.
     */
    @Test
    public void openConcernIsShownInsteadOfANewOne() {
        AppRun.signIn(app, "asha.newcar");
        JsonObject open = new JsonObject();
        open.addProperty("chassis_number", "");
        open.addProperty("concern_related_to", "Showroom");
        open.addProperty("concern_status", "Open");
        open.add("img_path", new JsonArray());
        String number = Feedback.addConcern("asha.newcar", open);
        RaiseConcernActivity raise = screens.open(RaiseConcernActivity.class, null);
        AppRun.until("no vehicle", () -> "No vehicle registered for user".equals(ShadowToast.getTextOfLatestToast()));

        raise.findViewById(R.id.rb_willing_to_purchase).performClick();
        Dialog sorry = AppRun.until("the open concern", () -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.findViewById(R.id.tvMsg) != null ? shown : null;
        });
        assertEquals("Your concern " + number + " about this showroom is still open. You can follow it in your last concerns.",
                text(sorry.findViewById(R.id.tvMsg)));
        sorry.findViewById(R.id.tvDelete).performClick();
        assertTrue(raise.isFinishing());
        assertTrue(AppUtils.Companion.isFinished());
        // Still only the seeded concern.
        assertEquals(1, Feedback.concerns("asha.newcar").size());
    }

    // ---------------------------------------------------------------------------------------------

    /** Opens the screen and chooses the first car, then a dealer and the concern down to its problem area. */
    private RaiseConcernActivity upToProblemArea() {
        // The car field fills from the user's first vehicle before any dealer choice is made.
        RaiseConcernActivity raise = screens.open(RaiseConcernActivity.class, null);
        AppRun.until("the first car", () -> "Cargo 1618 MH12AB1234".equals(text(raise.findViewById(R.id.et_car))));
        assertEquals(View.GONE, raise.findViewById(R.id.frame_name).getVisibility());
        // Each pick waits for its list, which loads only after the choice above it.
        pick(raise, R.id.spinner_dealer_city, "Pune");
        pick(raise, R.id.spinner_dealer_name, "Shivneri Motors, Wakad");
        pick(raise, R.id.spinner_concern_area, "Sales");
        pick(raise, R.id.spinner_sub_concern_area, "Delivery");
        pick(raise, R.id.spinner_problem_area, "Accessories missing");
        AppRun.until("the problem fields", () -> raise.findViewById(R.id.til_about_problem).getVisibility() == View.VISIBLE);
        // Each choice shows once, in its field; the spinners under the fields draw none.
        for (int spinner : new int[] {R.id.spinner_car, R.id.spinner_dealer_city, R.id.spinner_dealer_name,
                R.id.spinner_concern_area, R.id.spinner_sub_concern_area, R.id.spinner_problem_area}) {
            // Each spinner stays hidden under its field, so a shown spinner would draw the choice
            // twice.
            assertFalse(raise.findViewById(spinner).isShown());
        }
        return raise;
    }

    /** Waits for the choices of the spinner, opens it by its field and chooses the item. */
    static void pick(Activity screen, int spinnerId, String item) {
        // Finds the index of the first item whose toString equals the text, waiting while the list
        // is still loading.
        Spinner spinner = screen.findViewById(spinnerId);
        int at = AppRun.until("the choice " + item, () -> {
            for (int i = 0; i < spinner.getCount(); i++) {
                if (spinner.getItemAtPosition(i).toString().equals(item)) {
                    return i;
                }
            }
            return null;
        });
        // With real selection the listener fires on layout, so the second wait needs both the
        // position and a drawn selected view.
        spinner.setSelection(at);
        AppRun.until("the choice " + item + " taken", () -> spinner.getSelectedItemPosition() == at
                && spinner.getSelectedView() != null);
    }

    /**
     * A spinner tells its listener of a choice when it lays itself out, as on a device, instead of
     * also at once as Robolectric's shadow does by default.
     */
    static void realSpinners(boolean real) {
        // Robolectric reads this property to choose between firing on layout and firing at once as
        // well.
        System.setProperty("robolectric.useRealSpinnerSelection", String.valueOf(real));
    }

    /** A camera app on the device, which answers the capture intent. */
    static void cameraOnDevice(Application app) throws Exception {
        // A new process has no FileProvider roots cached; Robolectric gives each test new folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map, so it is opened by reflection and read with a null
        // owner.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // A package and an IMAGE_CAPTURE filter with the default category, which implicit activity
        // intents need to match.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.CaptureActivity");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(camera, capture);
    }

    /** Plays the camera: the picture goes to the file behind the app's FileProvider URI, then RESULT_OK. */
    static byte[] photograph(Activity screen, String path) throws IOException {
        // Takes the capture request, checks its output URI belongs to the app's provider and names
        // the file at path, then writes the bytes there. The result comes back with no data, as a
        // camera does after writing EXTRA_OUTPUT. The bytes are returned for comparison with the
        // upload.
        ShadowActivity.IntentForResult asked = next(screen, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.tatamotors.cvcustomercare.provider", output.getAuthority());
        assertTrue(path.endsWith("/" + output.getLastPathSegment()));
        // ISO-8859-1 maps each of these characters to a single byte, so the array length equals
        // the string length.
        byte[] picture = ("\u00ff\u00d8 camera picture " + output.getLastPathSegment()).getBytes(StandardCharsets.ISO_8859_1);
        Files.write(new File(path).toPath(), picture);
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
        return picture;
    }

    /** Plays the gallery: a picture of the device chosen, returned as its URI. */
    static byte[] pickFromGallery(Activity screen, String name) throws IOException {
        // Writes the picture into the screen's cache folder and returns it as a file URI in the
        // result data, as a gallery choice would.
        ShadowActivity.IntentForResult asked = next(screen, Intent.ACTION_GET_CONTENT);
        File picture = new File(screen.getCacheDir(), name);
        byte[] bytes = ("\u00ff\u00d8 gallery picture " + name).getBytes(StandardCharsets.ISO_8859_1);
        Files.write(picture.toPath(), bytes);
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return bytes;
    }

    /** The app's latest request for a result with the action (screens it opened before come first). */
    private static ShadowActivity.IntentForResult next(Activity screen, String action) {
        // Drains the queue of activities started for a result until one has the action; earlier
        // ones, such as a permission prompt, are consumed. It fails if none matches.
        ShadowActivity.IntentForResult asked;
        do {
            asked = shadowOf(screen).getNextStartedActivityForResult();
        } while (asked != null && !action.equals(asked.intent.getAction()));
        assertTrue("no " + action, asked != null);
        return asked;
    }

    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    static String text(View view) {
        // The view must be a TextView or a subclass such as EditText.
        return ((TextView) view).getText().toString();
    }
}
