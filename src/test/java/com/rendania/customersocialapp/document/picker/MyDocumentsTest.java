/*
 * Exercises the Documents tab of the dashboard. A @Before signs a user in, marks the coach marks
 * as seen, registers an empty media provider and opens the tab; an @After pauses the screen. Each
 * test goes through addFrom, which clicks a type's add button and a source in the add dialog and
 * gives back the picker Intent started for result. The test then feeds that Intent a result and
 * checks the file written under MyDocuments in external files, the row of thumbnails, and the
 * Intent a click starts. Stored names carry the user id without its dot, then digits and _TMSC,
 * with REG and the plate inserted for vehicle files.
 */
package com.rendania.customersocialapp.document.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.rendania.customersocialapp.controller.activity.DashboardActivity;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;
import com.tatamotors.cvcustomercare.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** The Documents tab: documents added from the gallery, a PDF file or the camera, opened, listed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MyDocumentsTest {

    /**
     * The user and the plate of its single vehicle; the expected file names are built from both.
     */
    private static final String USER = "asha.docs";
    private static final String REG = "KA01EF9012";
    private Application app;
    /**
     * Kept so that leave() pauses the same activity the tests use.
     */
    private ActivityController<DashboardActivity> screen;
    private DashboardActivity dashboard;

    @Before
    public void documentsTab() throws Exception {
        app = AppRun.device();
        AppRun.signIn(app, USER);
        // Stored beside the session; the file-name patterns below expect the user id without its
        // dot.
        SessionPreferences.setString(app, app.getString(R.string.spSimpleUserID), AppUtils.Companion.getSimpleUserId(USER));
        // Marked as gone through, so no coach mark covers the tab's buttons.
        SessionPreferences.setString(app, app.getString(R.string.spShowCoachMarks), "true");
        // An empty provider answers under the media authority, so reads of the device's media find
        // nothing.
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
        screen = Robolectric.buildActivity(DashboardActivity.class).setup();
        dashboard = screen.get();
        // The tab is tapped only once the dashboard has loaded the vehicle. text gives null while
        // the label is absent, so the wait keeps going.
        AppRun.until("the dashboard's vehicle", () -> REG.equals(text(R.id.tvCar)));
        dashboard.findViewById(R.id.navigation_document).performClick();
        // flex_adhar exists only once the documents fragment is in place.
        AppRun.until("the documents", () -> dashboard.findViewById(R.id.flex_adhar) != null);
    }

    @After
    public void leave() throws Exception {
        // Pausing first stops the dashboard before newProcessForGlide runs.
        screen.pause();
        AppRun.newProcessForGlide();
    }

    @Test
    public void galleryDocumentIsStoredOpenedAndDeleted() throws Exception {
        // A real 8 by 8 PNG in the cache, so anything that decodes the picked file has an image to
        // read.
        File picked = new File(app.getCacheDir(), "aadhar-front.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        IntentForResult pick = addFrom(R.id.add_more_adhar, R.id.ll_gallery);
        assertEquals("image/*", pick.intent.getType());
        // Answers the gallery Intent as a picker would, with a file Uri of the picture.
        shadowOf(dashboard).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // Exactly one copy lands in MyDocuments/Aadhar, named with the user id, digits and
        // _TMSC.png.
        File stored = onlyFile("Aadhar", "ashadocs\\d+_TMSC\\.png");
        ViewGroup row = dashboard.findViewById(R.id.flex_adhar);
        // Child 0 of a row is not a document. Thumbnails start at index 1, as the single child
        // left after deleting shows.
        View thumb = AppRun.until("the thumbnail", () -> row.getChildAt(1));
        // The thumbnail's tag holds the stored file's plain path.
        assertEquals(stored.getPath(), thumb.getTag());

        thumb.performClick();
        Intent view = lastStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        // The file is shared through a content Uri of the app's file provider, not as a file Uri.
        assertEquals("content://com.tatamotors.cvcustomercare.provider/files/MyDocuments/Aadhar/" + stored.getName(), view.getDataString());

        // A long press asks before deleting, and tvDelete confirms.
        thumb.performLongClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete this document?", ((TextView) confirm.findViewById(R.id.tvMsg)).getText().toString());
        confirm.findViewById(R.id.tvDelete).performClick();
        // Confirming removes both the file and its thumbnail.
        assertFalse(stored.exists());
        assertEquals(1, row.getChildCount());
    }

    @Test
    public void vehiclePdfIsNamedForItsVehicleAndListedOnlyUnderIt() throws Exception {
        TabLayout tabs = dashboard.findViewById(R.id.documents_tablayout);
        // Tab 1 holds the vehicle documents.
        tabs.getTabAt(1).select();
        // With one vehicle, the frame_my_car view is GONE.
        AppRun.until("the single vehicle", () -> dashboard.findViewById(R.id.frame_my_car).getVisibility() == View.GONE);
        IntentForResult pick = addFrom(R.id.add_more_rc, R.id.ll_document);
        assertEquals("application/pdf", pick.intent.getType());
        // A content Uri from another app's provider, as a document picker returns.
        Uri pdf = Uri.parse("content://com.example.files/document/rc-ka01.pdf");
        shadowOf(dashboard).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(pdf));

        // The PDF itself stays with its provider; the app keeps its address in a text file.
        File stored = onlyFile("RC", "ashadocsREG" + REG + "NO\\d+_TMSC\\.txt");
        // The text file holds the Uri string exactly, with no trailing newline.
        assertEquals(pdf.toString(), new String(Files.readAllBytes(stored.toPath())));
        ViewGroup row = dashboard.findViewById(R.id.flex_rc);
        // Opening reads the Uri back from the file and views it as a PDF.
        row.getChildAt(1).performClick();
        Intent view = lastStarted();
        assertEquals(pdf, view.getData());
        assertEquals("application/pdf", view.getType());

        // Another vehicle's and another user's files in the same folder are not listed.
        new File(stored.getParentFile(), "ashadocsREGMH12AB1234NO1_TMSC.txt").createNewFile();
        new File(stored.getParentFile(), "ravikumarREG" + REG + "NO1_TMSC.txt").createNewFile();
        // Selecting tab 0 and then tab 1 makes the row be listed again from the folder.
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        // After relisting there is still one document. Its tag is now a file Uri string of the
        // stored file, unlike the plain path the gallery row uses.
        AppRun.until("the vehicle's documents again", () -> row.getChildCount() == 2
                && ("file://" + stored.getPath()).equals(row.getChildAt(1).getTag()));
    }

    @Test
    public void cameraPhotoIsTakenIntoTheDocumentFolder() throws Exception {
        // Robolectric's package manager resolves no activity for the capture Intent until one is
        // added; this entry gives it a camera to resolve to.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(capture, camera);

        IntentForResult shot = addFrom(R.id.add_more_pan, R.id.ll_camera);
        // The photo is named in advance and passed as EXTRA_OUTPUT, a file-provider Uri under
        // MyDocuments/Pan.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        String name = output.getLastPathSegment();
        assertEquals("content://com.tatamotors.cvcustomercare.provider/files/MyDocuments/Pan/" + name, output.toString());
        assertTrue(name, name.matches("ashadocs\\d+_TMSC\\.jpg"));
        // No camera runs, so the test writes bytes itself at the file that Uri maps to.
        File photo = new File(app.getExternalFilesDir(null), "MyDocuments/Pan/" + name);
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        // A null result Intent is sent, as camera apps that write to EXTRA_OUTPUT may return; the
        // photo is found by its file.
        shadowOf(dashboard).receiveResult(shot.intent, Activity.RESULT_OK, null);

        ViewGroup row = dashboard.findViewById(R.id.flex_pan);
        View thumb = AppRun.until("the photo's thumbnail", () -> row.getChildAt(1));
        // Camera photos are tagged with the absolute path.
        assertEquals(photo.getAbsolutePath(), thumb.getTag());

        // A camera app may answer with an empty Intent; the photo is still the file it wrote.
        IntentForResult again = addFrom(R.id.add_more_pan, R.id.ll_camera);
        Uri secondOutput = again.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File second = new File(app.getExternalFilesDir(null), "MyDocuments/Pan/" + secondOutput.getLastPathSegment());
        Files.write(second.toPath(), new byte[] {4, 5, 6});
        shadowOf(dashboard).receiveResult(again.intent, Activity.RESULT_OK, new Intent());
        // The second photo takes index 2, after the first.
        assertEquals(second.getAbsolutePath(), AppRun.until("the second thumbnail", () -> row.getChildAt(2)).getTag());
    }

    /** Clicks a document type's add button and a source in the add dialog; gives the picker started. */
    private IntentForResult addFrom(int addButton, int source) {
        dashboard.findViewById(addButton).performClick();
        // Polls until the fragment tagged "dialog" is attached and its Dialog is showing;
        // returning null keeps AppRun.until waiting.
        AddDocumentDialog add = AppRun.until("the add dialog", () -> {
            AddDocumentDialog shown = (AddDocumentDialog) dashboard.getSupportFragmentManager().findFragmentByTag("dialog");
            return shown != null && shown.getDialog() != null && shown.getDialog().isShowing() ? shown : null;
        });
        add.getDialog().findViewById(source).performClick();
        // The source's picker is started for result from the dashboard, so its Intent is read from
        // there.
        return shadowOf(dashboard).getNextStartedActivityForResult();
    }

    private File onlyFile(String folder, String pattern) {
        // Waits until the folder exists and holds at least one file; listFiles gives null while
        // the folder is missing.
        File[] files = AppRun.until("a file in " + folder, () -> {
            File[] listed = new File(app.getExternalFilesDir(null), "MyDocuments/" + folder).listFiles();
            return listed != null && listed.length > 0 ? listed : null;
        });
        // Then requires exactly one file, so a second copy or a leftover file fails here.
        assertEquals(1, files.length);
        assertTrue(files[0].getName(), files[0].getName().matches(pattern));
        return files[0];
    }

    private Intent lastStarted() {
        // Pops the next Intent started through the application.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The device's media store, which holds none of the app's own files. */
    public static class DeviceMedia extends ContentProvider {
        /**
         * Returning true reports the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // No cursor at all, rather than an empty one.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Gives null while the view is not in the layout, so a wait can poll before it exists.
     */
    private String text(int id) {
        TextView view = dashboard.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
