/*
 * Runs the GPS trip tracker end to end on a simulated GPS provider. A test starts a trip through
 * its confirmation dialog, feeds fixes and checks the running distance and the values kept in
 * TripPreferences. It then stops the trip, reads back the PDF report it wrote, and follows the
 * reports list to a viewer intent. Geocoding goes through the Places shadow, which answers with
 * the nearest entry of a static list that device() refills before each test. fix() stamps each
 * location ten seconds after the last on a shared clock, and runTasksUntil steps the main looper
 * one task at a time while waiting for a reading.
 */
package com.rendania.customersocialapp.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.utils.TripPreferences;
import com.tatamotors.cvcustomercare.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The GPS trip tracker: a trip from the device's fixes to its PDF report, and the reports' list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GPSTripTrackerTest.Places.class)
public class GPSTripTrackerTest {

    private Application app;
    /**
     * The system location manager; every fix in these tests reaches the activity through its
     * shadow.
     */
    private LocationManager gps;
    /**
     * Elapsed-realtime nanoseconds of the most recent fix; it starts from the device clock in
     * device() and moves forward 10 s with each fix() call.
     */
    private long clock;

    @Before
    public void device() throws Exception {
        app = AppRun.device();
        gps = app.getSystemService(LocationManager.class);
        // The GPS provider is switched on so that the fixes simulated on it are delivered.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        clock = SystemClock.elapsedRealtimeNanos();
        // known is static and shared by all tests, so it is emptied before being refilled.
        Places.known.clear();
        // The two places are 0.02 degrees of latitude apart, about 2.2 km, so a position at
        // 18.5404 resolves to Aundh and one at 18.5204 resolves to Shivajinagar.
        Places.known.add(place(18.5204, 73.8567, "Shivajinagar, Pune"));
        Places.known.add(place(18.5404, 73.8567, "Aundh, Pune"));
        // This initial position is where a trip starts when no later fix has arrived, so its
        // geocoded name becomes the start location.
        shadowOf(gps).simulateLocation(fix(18.5204, 73.8567));
    }

    @Test
    public void tripFromStartToStopIsReportedInItsPdf() throws Exception {
        GPSTripTrackerActivity trip = Robolectric.buildActivity(GPSTripTrackerActivity.class).setup().get();
        trip.findViewById(R.id.btnStartTrip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnsubmit).performClick();
        assertFalse(trip.findViewById(R.id.btnStartTrip).isEnabled());
        assertTrue(trip.findViewById(R.id.btnStopTrip).isEnabled());
        assertEquals("Shivajinagar, Pune", TripPreferences.Companion.getStarloc());

        // The first fix only marks where measuring starts; each later one adds its way from the last.
        Location first = fix(18.5304, 73.8567);
        Location second = fix(18.5404, 73.8567);
        Location third = fix(18.5404, 73.8667);
        // Expected readings are 0.0 after the first fix, then first-to-second in km, then that
        // plus second-to-third: about 1.11 km for 0.01 degrees of latitude plus about 1.05 km for
        // 0.01 degrees of longitude at this latitude. Adding 0.0 widens the float distance to
        // double, so String.valueOf formats it the same way as the screen's double.
        double metres = 0.0 + first.distanceTo(second);
        double km = (metres + second.distanceTo(third)) / 1000;
        String[] shown = {"0.0", String.valueOf(metres / 1000), String.valueOf(km)};
        Location[] fixes = {first, second, third};
        for (int i = 0; i < fixes.length; i++) {
            shadowOf(gps).simulateLocation(fixes[i]);
            // The trip's clock reposts itself at once, so the main thread is run a task at a time.
            String distance = shown[i];
            runTasksUntil(() -> distance.equals(text(trip, R.id.tvDistance)));
        }
        // The stored distance is the first five characters of the km total followed by "KM"; a
        // total of 2.1653 km, for example, becomes "2.165KM".
        assertEquals(String.valueOf(km).substring(0, 5) + "KM", TripPreferences.Companion.getDst());

        trip.findViewById(R.id.btnStopTrip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnstopsubmit).performClick();
        assertTrue(trip.findViewById(R.id.btnStartTrip).isEnabled());

        // Reports are looked up by file name in the history folder under the app's external files
        // directory; exactly one match shows that stopping wrote a single report.
        File[] reports = new File(app.getExternalFilesDir(null), "history").listFiles((dir, name) -> name.startsWith("Trip ") && name.endsWith(".pdf"));
        assertEquals(1, reports.length);
        // Page 1 must contain the title, the date, both place names, both times and the stored
        // distance; a failing check prints the whole extracted page.
        String page = new PdfTextExtractor(new PdfReader(reports[0].getPath())).getTextFromPage(1);
        for (String figure : new String[] {"Trip Report", "Date: " + TripPreferences.Companion.getJdate(), "Shivajinagar, Pune",
                TripPreferences.Companion.getStrttime(), "Aundh, Pune", TripPreferences.Companion.getEndtime(), TripPreferences.Companion.getDst()}) {
            assertTrue(figure + " in\n" + page, page.contains(figure));
        }

        // The reports' list, from the screen's PDF menu, opens one in a PDF viewer.
        shadowOf(trip).clickMenuItem(R.id.item_pdf);
        // The PDF menu starts the reports list through the application, so the intent is taken
        // from the application's shadow.
        Intent list = shadowOf(app).getNextStartedActivity();
        PDFListActivity pdfs = Robolectric.buildActivity(PDFListActivity.class, list).setup().get();
        ListView rows = pdfs.findViewById(R.id.listPDF);
        // Each row's view is a TextView showing a report's file name, and row 0 is the report just
        // written.
        assertEquals(reports[0].getName(), ((TextView) rows.getAdapter().getView(0, null, rows)).getText().toString());
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, rows.getItemIdAtPosition(0));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The viewer gets a content URI under the history path; the file name is URI-encoded
        // because report names start with "Trip " and so contain a space.
        assertEquals("content://com.tatamotors.cvcustomercare.provider/history/" + Uri.encode(reports[0].getName()), view.getDataString());
    }

    @Test
    public void secondTripMeasuresFromItsOwnFirstFix() {
        GPSTripTrackerActivity trip = Robolectric.buildActivity(GPSTripTrackerActivity.class).setup().get();
        // The same screen runs two trips, the first with two fixes and the second with one. Each
        // reading is compared with the distance from that trip's own first fix, so the second trip
        // must show 0.0 and not carry on from where the first trip ended.
        for (Location[] fixes : new Location[][] {{fix(18.5304, 73.8567), fix(18.5404, 73.8567)}, {fix(18.5404, 73.8667)}}) {
            trip.findViewById(R.id.btnStartTrip).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnsubmit).performClick();
            for (Location fix : fixes) {
                shadowOf(gps).simulateLocation(fix);
                runTasksUntil(() -> text(trip, R.id.tvDistance).equals(String.valueOf(fixes[0].distanceTo(fix) / 1000.0)));
            }
            trip.findViewById(R.id.btnStopTrip).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnstopsubmit).performClick();
        }
    }

    @Test
    public void tripWithoutAFixEndsWhereItStartedWithNoDistance() {
        // No fix arrives between start and stop, so the end place is the start position's geocoded
        // name and the distance is "0.0".
        GPSTripTrackerActivity trip = Robolectric.buildActivity(GPSTripTrackerActivity.class).setup().get();
        trip.findViewById(R.id.btnStartTrip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnsubmit).performClick();
        trip.findViewById(R.id.btnStopTrip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnstopsubmit).performClick();

        assertEquals("Shivajinagar, Pune", TripPreferences.Companion.getEndloc());
        assertEquals("0.0", TripPreferences.Companion.getDst());
    }

    @Test
    public void tripWithoutDistanceOfItsOwnDoesNotReportTheLastTrips() {
        // A previous trip's distance is left in TripPreferences first, so the test can check that
        // the new trip writes "0.0" over it rather than reporting the old value.
        TripPreferences.Companion.setDst("2.345KM");
        GPSTripTrackerActivity trip = Robolectric.buildActivity(GPSTripTrackerActivity.class).setup().get();
        // This fix, delivered by the idle below before the trip starts, moves the current position
        // to Aundh, and the trip then ends there without moving.
        shadowOf(gps).simulateLocation(fix(18.5404, 73.8567));
        shadowOf(Looper.getMainLooper()).idle();
        trip.findViewById(R.id.btnStartTrip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnsubmit).performClick();
        trip.findViewById(R.id.btnStopTrip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnstopsubmit).performClick();

        assertEquals("Aundh, Pune", TripPreferences.Companion.getEndloc());
        assertEquals("0.0", TripPreferences.Companion.getDst());
    }

    @Test
    public void finderStartsAndWaitsForTheMap() {
        VehicleFinderActivity finder = Robolectric.buildActivity(VehicleFinderActivity.class).setup().get();
        assertEquals("Vehicle Finder", text(finder, R.id.toolbar_tv_title));
        // Its buttons come with the map from Google Play services, which no machine here has.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, finder.findViewById(R.id.llButtons).getVisibility());
        // Tapping the toolbar's back arrow must finish the finder screen.
        finder.findViewById(R.id.toolbar_iv_back).performClick();
        assertTrue(finder.isFinishing());
    }

    /**
     * Each fix has an accuracy of 5 m. Each call, including the one in device(), advances the
     * shared clock by 10 s (10_000_000_000 ns), so the first fix a test makes is stamped 20 s
     * after device() began.
     */
    private Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        clock += 10_000_000_000L;
        fix.setElapsedRealtimeNanos(clock);
        // Provider, wall time, elapsed time and accuracy are all set, which is what Location
        // treats as a complete fix.
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    /**
     * Builds an Address whose first line is the text the tests compare place names against.
     */
    private static Address place(double latitude, double longitude, String line) {
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setAddressLine(0, line);
        return address;
    }

    /**
     * Checks the condition before each step and runs at most 50 tasks, then fails if it still does
     * not hold; a reading that appears after 3 tasks ends the loop at i = 3.
     */
    private static void runTasksUntil(BooleanSupplier done) {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The geocoding service: the nearest known place to a position. */
    @Implements(Geocoder.class)
    public static class Places {
        static final List<Address> known = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address nearest = null;
            float best = Float.MAX_VALUE;
            for (Address each : known) {
                float[] metres = new float[1];
                Location.distanceBetween(latitude, longitude, each.getLatitude(), each.getLongitude(), metres);
                if (metres[0] < best) {
                    best = metres[0];
                    nearest = each;
                }
            }
            return nearest == null ? new ArrayList<>() : Collections.singletonList(nearest);
        }
    }
}
