/*
 * Drives the signed-in home screen under Robolectric. Each test signs a test user in through
 * dashboardOf, builds the dashboard, and polls with AppRun.until until the views that load after
 * setup show that user's data; it then clicks controls and checks the Intent that was started. The
 * helpers text, coachMark and tapOn read labels, find an overlay mark on the window's decor view
 * and send it a synthetic tap. The coach-mark test depends on the preference that going through
 * the marks stores, and a second dashboard built in the same test reads it.
 */
package com.rendania.customersocialapp.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.rendania.customersocialapp.controller.activity.DashboardActivity;
import com.rendania.customersocialapp.controller.activity.maintenance_tips.MaintenanceTipsActivity;
import com.rendania.customersocialapp.controller.activity.maintenancecost.MaintenanceCostActivity;
import com.rendania.customersocialapp.controller.activity.reminder.RemindersActivity;
import com.rendania.customersocialapp.controller.activity.servicebooking.ServiceBookingActivity;
import com.rendania.customersocialapp.controller.activity.vehicle_registration.VehicleRegActivity;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;
import com.tatamotors.cvcustomercare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab: the signed-in user's vehicles, one at a time, with their dashboard. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /** A signed-in session as LoginActivity stores it, then the dashboard as the app opens it. */
    static Activity dashboardOf(String userId) throws Exception {
        // Device setup comes first, then sign-in on that Application. The activity is built last
        // so it starts already signed in, and setup() runs its lifecycle up to visible in one
        // call.
        Application app = AppRun.device();
        // The progress dialog is one per process; a dialog left by an earlier test's screens is not this run's.
        AppUtils.Companion.setDialog(null);
        AppRun.signIn(app, userId);
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /**
     * Reads the current text of a TextView by id; the id must name a TextView present in the
     * activity.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUsersVehicleWithItsLastJobCardDueServiceAddOnsCostAndTimeline() throws Exception {
        // This user has two vehicles, as the next-and-previous test shows. Each check is polled
        // because the data arrives after setup returns.
        Activity activity = dashboardOf("dash.two");

        AppRun.until("the first vehicle", () -> text(activity, R.id.tvCar).equals("MH12AB1234"));
        AppRun.until("its last job card", () -> text(activity, R.id.tvLastJobCard).contains("JC/2026/1001"));
        AppRun.until("its due service", () -> text(activity, R.id.tvNextDueDate).contains("Due at 60000 km"));
        AppRun.until("its timeline", () -> ((LinearLayout) activity.findViewById(R.id.ll_timeline)).getChildCount() == 2);
        // Both entries fit on screen: the date is of the due one, nearest the middle.
        AppRun.until("the timeline date", () -> text(activity, R.id.tvTimelineDate).equals("2027-01-04"));
        RecyclerView addOns = activity.findViewById(R.id.rv_add_ons);
        AppRun.until("its add-ons", () -> addOns.getAdapter() != null && addOns.getAdapter().getItemCount() == 1);
        AppRun.until("its cost by month", () -> ((CombinedChart) activity.findViewById(R.id.chart1)).getData() != null);
        // The first bar data set holds two entries for this vehicle's costs by month.
        assertEquals(2, ((CombinedChart) activity.findViewById(R.id.chart1)).getData().getBarData().getDataSets().get(0).getEntries().size());
        // With at least one vehicle the add-vehicle link is hidden; the user without vehicles sees
        // it instead.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_add_vehicle).getVisibility());

        // The call icon hands the number to the dialer with ACTION_DIAL, and shadowOf(activity)
        // pops the Intent the activity started.
        activity.findViewById(R.id.iv_call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9822012345", dial.getDataString());

        // Another vehicle can still be added: the button stays and opens the registration.
        assertTrue(activity.findViewById(R.id.btn_AddVehicle).isShown());
        activity.findViewById(R.id.btn_AddVehicle).performClick();
        assertEquals(VehicleRegActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextAndPreviousPickTheOtherVehicle() throws Exception {
        Activity activity = dashboardOf("dash.two");
        AppRun.until("the first vehicle", () -> text(activity, R.id.tvCar).equals("MH12AB1234"));
        // On the first of the two vehicles there is no previous one, so that arrow is INVISIBLE
        // and keeps its place in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_previous).getVisibility());

        // Waiting for the first vehicle's chart before switching makes the later wait for an empty
        // chart meaningful: it then shows that the switch cleared the data, not that the data
        // never loaded.
        AppRun.until("its cost by month", () -> ((CombinedChart) activity.findViewById(R.id.chart1)).getData() != null);
        activity.findViewById(R.id.iv_next).performClick();
        // The plate changes at once on click, while the due service and chart load afterwards,
        // hence the waits.
        assertEquals("KA01EF9012", text(activity, R.id.tvCar));
        AppRun.until("its due service", () -> text(activity, R.id.tvNextDueDate).contains("Due at 5000 km"));
        AppRun.until("no costs of the first vehicle", () -> ((CombinedChart) activity.findViewById(R.id.chart1)).getData() == null);
        // On the last of the two vehicles, the next arrow hides in turn.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_next).getVisibility());

        activity.findViewById(R.id.iv_previous).performClick();
        assertEquals("MH12AB1234", text(activity, R.id.tvCar));
    }

    @Test
    public void userWithoutVehiclesIsOfferedToRegisterOne() throws Exception {
        Activity activity = dashboardOf("dash.none");
        // This user has no vehicles, so the add link and its message become VISIBLE.
        AppRun.until("the add-vehicle link", () -> activity.findViewById(R.id.ll_add_vehicle).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvAddVehicleMsg).getVisibility());

        activity.findViewById(R.id.ll_add_vehicle).performClick();
        // Here the started screen is read through the application, not through the activity as in
        // the other tests.
        assertEquals(VehicleRegActivity.class.getName(), AppRun.nextScreen(activity.getApplication()).getComponent().getClassName());
    }

    @Test
    public void quickLinksOpenTheirScreens() throws Exception {
        Activity activity = dashboardOf("dash.two");
        // These are parallel arrays: the link at index i must open the screen at index i, so both
        // arrays change together.
        int[] links = {R.id.ll_book_service, R.id.tvMaintenanceTips, R.id.tvMaintenanceCost, R.id.ll_reminders};
        Class<?>[] screens = {ServiceBookingActivity.class, MaintenanceTipsActivity.class, MaintenanceCostActivity.class, RemindersActivity.class};
        for (int i = 0; i < links.length; i++) {
            // Each getNextStartedActivity pops one Intent, so each click is matched to the screen
            // it started.
            activity.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void coachMarksShowOnTheFirstVisitUntilGoneThrough() throws Exception {
        Activity first = dashboardOf("dash.two");
        // The two marks, each tapped on its target as a user does.
        for (int target : new int[] {R.id.ll_book_service, R.id.toolbar_iv_left}) {
            // Each pass waits for whatever mark is up, then taps the given target until a
            // different mark or none replaces it. tapOn always returns true, so a tap is sent on
            // every poll until the change shows.
            TapTargetView mark = AppRun.until("a coach mark", () -> coachMark(first));
            AppRun.until("the mark to open", () -> tapOn(mark, first.findViewById(target)) && coachMark(first) != mark);
        }
        AppRun.until("the marks to end", () -> coachMark(first) == null);
        // Going through the marks stores "true" under the coach-marks key; MyDocumentsTest sets
        // the same value up front.
        assertEquals("true", SessionPreferences.getString(first, first.getString(R.string.spShowCoachMarks)));

        // In the same process with the same stored session, a second dashboard reads the flag and
        // shows no mark.
        Activity again = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        AppRun.until("the vehicle", () -> text(again, R.id.tvCar).equals("MH12AB1234"));
        assertNull(coachMark(again));
    }

    /**
     * Looks only at direct children of the window's decor view and returns the first TapTargetView
     * found, or null when no mark is up.
     */
    private static TapTargetView coachMark(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) {
                return (TapTargetView) decor.getChildAt(i);
            }
        }
        return null;
    }

    /** A finger put down and lifted on the middle of the target, over the mark; true once sent. */
    private static boolean tapOn(TapTargetView mark, View target) {
        int[] at = new int[2];
        int[] markAt = new int[2];
        target.getLocationOnScreen(at);
        mark.getLocationOnScreen(markAt);
        // The target's centre is computed in the mark's own coordinates. A target at (100, 300) on
        // screen, 200 by 80, with the mark at (0, 0), gives x 200 and y 340.
        float x = at[0] - markAt[0] + target.getWidth() / 2f;
        float y = at[1] - markAt[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up land at the same point 50 ms apart, so the pair reads as a tap rather than a
        // drag. Both events go straight to the mark, not through the window.
        mark.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        mark.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return true;
    }
}
