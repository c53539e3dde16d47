/*
 * Checks the rows of the dashboard's More tab. Each test opens a signed-in dashboard through
 * DashboardTest.dashboardOf, then switches to the tab with moreMenu, which lays the list out so
 * every row has a view holder. It clicks rows by adapter position through open. One test sends a
 * device registration while the tab is up and runs the main looper to show the answer keeps the
 * session. The other prepares a device record, a session and an app-lock PIN, confirms log-out in
 * its dialog, and checks that all three are cleared and the login screen starts.
 */
package com.rendania.customersocialapp.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.backend.BackendStandIn;
import com.rendania.customersocialapp.api.api_body.notification.FcmRegBody;
import com.rendania.customersocialapp.callback.NotificationApiCalls;
import com.rendania.customersocialapp.controller.activity.AboutUsActivity;
import com.rendania.customersocialapp.controller.activity.GPSTripTrackerActivity;
import com.rendania.customersocialapp.controller.activity.TermsConditionActivity;
import com.rendania.customersocialapp.controller.activity.VehicleFinderActivity;
import com.rendania.customersocialapp.controller.activity.feedback.ContactUsActivity;
import com.rendania.customersocialapp.controller.activity.login.LoginActivity;
import com.rendania.customersocialapp.controller.activity.maintenance_tips.MaintenanceTipsActivity;
import com.rendania.customersocialapp.controller.activity.profile.ProfileActivity;
import com.rendania.customersocialapp.controller.activity.tml_officers.TmlOfficers;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;
import com.tatamotors.cvcustomercare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The More tab: each entry opens what its row stands for; log-out ends the session. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    /** The dashboard of a signed-in user with the More tab tapped, its list laid out. */
    private static RecyclerView moreMenu(Activity activity) {
        activity.findViewById(R.id.navigation_more).performClick();
        // Runs the queued fragment transaction so MoreFragment is in the frame before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof MoreFragment);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Measuring and laying out by hand at 1080 by 4000 pixels binds the rows. A row never laid
        // out has no view holder, and findViewHolderForAdapterPosition would give null for it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static Intent open(Activity activity, RecyclerView list, int position) {
        // Started Intents queue on the application. Draining the queue first means the Intent
        // returned is the one this tap started, or null when the row opens no screen.
        while (shadowOf(activity.getApplication()).getNextStartedActivity() != null) {
            // screens started before the tap
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        Activity activity = DashboardTest.dashboardOf("ravi.kumar");
        RecyclerView list = moreMenu(activity);
        // There are eleven rows: ten are checked below and the last, log-out, is checked in its
        // own test.
        assertEquals(11, list.getAdapter().getItemCount());

        // A null slot marks a row that views an address with ACTION_VIEW instead of opening a
        // screen; rows 2 and 3 are such rows.
        Class<?>[] screens = {ProfileActivity.class, MaintenanceTipsActivity.class, null, null,
                VehicleFinderActivity.class, GPSTripTrackerActivity.class, TmlOfficers.class,
                AboutUsActivity.class, ContactUsActivity.class, TermsConditionActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Intent intent = open(activity, list, i);
            if (screens[i] != null) {
                assertEquals("row " + i, screens[i].getName(), intent.getComponent().getClassName());
            } else {
                assertEquals("row " + i, Intent.ACTION_VIEW, intent.getAction());
            }
        }
        // Rows 2 and 3 are opened again to check the addresses they view.
        assertTrue(open(activity, list, 2).getDataString().startsWith("https://play.google.com/store/apps/"));
        assertEquals("https://servicecostcalculator.example/", open(activity, list, 3).getDataString());
    }

    @Test
    public void aDeviceRegistrationAnsweredWhileOnTheMoreTabDoesNotLogOut() throws Exception {
        Activity activity = DashboardTest.dashboardOf("dash.logout");
        moreMenu(activity);
        // As the splash screen registers the device when it opens the dashboard of a signed-in user.
        new NotificationApiCalls().callFcmRegApi(activity, new FcmRegBody("com.tatamotors.cvcustomercare", "android", "1", "da5b0a7d10a0r1", "dash.logout", ""));
        // The store records the device once the request reaches the backend; only after that can
        // its answer be waiting on the main looper.
        AppRun.until("the registration", () -> BackendStandIn.store().device("da5b0a7d10a0r1") != null);
        // Ten rounds of 200 ms of looper time, with short real sleeps, give callbacks on other
        // threads a chance to post their answer and have it run. A log-out caused by that answer
        // would then show in the checks below.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(50);
        }

        // The login flag keeps "true" and the dashboard stays open.
        assertEquals("true", SessionPreferences.getString(activity, activity.getString(R.string.spisLogin)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void logOutUnregistersTheDeviceEndsTheSessionAndOpensTheLogin() throws Exception {
        Activity activity = DashboardTest.dashboardOf("dash.logout");
        // A device and a user of its own: a device registered by another test's log-in is another record.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "da5b0a7d10a0u7");
        JsonObject device = new JsonObject();
        device.addProperty("device_id", "da5b0a7d10a0u7");
        device.addProperty("user_id", "dash.logout");
        BackendStandIn.store().putDevice("da5b0a7d10a0u7", device);
        // A PIN under the app-lock key, to be checked as gone after log-out; commit writes it
        // synchronously.
        activity.getSharedPreferences(AppConstants.Companion.getLOGIN_FILE(), Context.MODE_PRIVATE).edit()
                .putString(AppConstants.Companion.getPIN(), "1234").commit();
        RecyclerView list = moreMenu(activity);

        // Log-out is row 10 and starts no screen at first; it opens a confirmation dialog instead.
        assertNull(open(activity, list, 10));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvDelete).performClick();

        Application app = activity.getApplication();
        // The login screen starts first, and the unregistration arrives later, so it is polled.
        assertEquals(LoginActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());
        AppRun.until("the device to be unregistered", () -> BackendStandIn.store().device("da5b0a7d10a0u7") == null);
        // The session, its tokens and the app-lock PIN go: the next user logs in with their own.
        assertEquals("", SessionPreferences.getString(app, app.getString(R.string.spisLogin)));
        assertEquals("", SessionPreferences.getString(app, app.getString(R.string.spToken)));
        assertEquals("", app.getSharedPreferences(AppConstants.Companion.getLOGIN_FILE(), Context.MODE_PRIVATE)
                .getString(AppConstants.Companion.getPIN(), null));
        // The dashboard finishes, so Back does not return to it.
        assertTrue(activity.isFinishing());
    }
}
