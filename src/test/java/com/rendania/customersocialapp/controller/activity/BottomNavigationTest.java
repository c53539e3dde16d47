/*
 * Drives the dashboard under Robolectric and checks four things: each bottom-navigation item puts
 * the expected fragment into the frame layout, the My car tab clears the pin flag, a notification
 * extra preselects the service-centre tab, and a PIN prompt on return hands back result code 2 and
 * rebuilds the home tab. Every test starts from dashboard(), which prepares the device, resets the
 * dialog kept in AppUtils and signs in, and only then builds and sets up the activity. tap() and
 * shown() work as a pair: tap clicks an item and drains the main looper, and shown then reads
 * whichever fragment fills the frame.
 */
package com.rendania.customersocialapp.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.dashboard.DashboardFragment;
import com.rendania.customersocialapp.dashboard.MoreFragment;
import com.rendania.customersocialapp.dashboard.ServiceCenterLocatorFragment;
import com.rendania.customersocialapp.document.picker.MyDocumentsFragment;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.tatamotors.cvcustomercare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The dashboard's bottom navigation: My car, Service centres, Documents, More. */
@RunWith(RobolectricTestRunner.class)
public class BottomNavigationTest {

    /**
     * Sign-in happens before buildActivity, so the session is already stored when the activity's
     * lifecycle begins; setup() takes it through create, start and resume. A null intent gives a
     * plain launch with no extras.
     */
    private static ActivityController<DashboardActivity> dashboard(Intent intent) throws Exception {
        Application app = AppRun.device();
        // The AppUtils companion is static and lives across tests in the same JVM, so its dialog
        // is set back to null before each screen is built.
        AppUtils.Companion.setDialog(null);
        AppRun.signIn(app, "dash.two");
        return Robolectric.buildActivity(DashboardActivity.class, intent).setup();
    }

    private static Fragment tap(DashboardActivity activity, int item) {
        activity.findViewById(item).performClick();
        // Without idling, the fragment transaction started by the click may still be queued, and
        // shown() would return the fragment from before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        return shown(activity);
    }

    private static Fragment shown(DashboardActivity activity) {
        // Returns null while nothing has been placed in R.id.frame_layout.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    @Test
    public void tabsSwapTheScreenAndMyCarClearsThePinFlag() throws Exception {
        DashboardActivity activity = dashboard(null).get();
        assertTrue(shown(activity) instanceof DashboardFragment);
        // The bar is drawn in the theme's surface colour, on which all its items show, not black.
        BottomNavigationView bar = activity.findViewById(R.id.bottom_navigation);
        // The cast needs the bar's background to be a MaterialShapeDrawable, and the test expects
        // its default fill colour to be white.
        assertEquals(Color.WHITE, ((MaterialShapeDrawable) bar.getBackground()).getFillColor().getDefaultColor());
        // commit() writes synchronously, so the flag is really true before the tabs are tapped;
        // the later check then proves that My car wrote false.
        activity.getSharedPreferences("LoginFile", Context.MODE_PRIVATE).edit().putBoolean("pin_flag", true).commit();

        assertTrue(tap(activity, R.id.navigation_service_center) instanceof ServiceCenterLocatorFragment);
        assertTrue(tap(activity, R.id.navigation_document) instanceof MyDocumentsFragment);
        assertTrue(tap(activity, R.id.navigation_more) instanceof MoreFragment);
        assertTrue(tap(activity, R.id.navigation_mycar) instanceof DashboardFragment);
        // With a default of true, the check passes only if false was actually stored; a removed
        // key would fail it.
        assertFalse(activity.getSharedPreferences("LoginFile", Context.MODE_PRIVATE).getBoolean("pin_flag", true));
    }

    @Test
    public void dealerLocatorNotificationOpensTheServiceCentres() throws Exception {
        Intent intent = new Intent(AppRun.device(), DashboardActivity.class).putExtra("notif_screen", "dealer_locator");
        DashboardActivity activity = dashboard(intent).get();
        // Idling runs any work the activity posted while handling the notif_screen extra, before
        // the selected item and the shown fragment are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.id.navigation_service_center, ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertTrue(shown(activity) instanceof ServiceCenterLocatorFragment);
    }

    @Test
    public void thePinAskedForOnReturnGivesResult2AndTheHomeTabIsRebuilt() throws Exception {
        ActivityController<DashboardActivity> screen = dashboard(null);
        DashboardActivity activity = screen.get();
        Fragment home = shown(activity);
        // Storing the PIN "2580" means the PIN screen opened on return checks the same four digits
        // that are typed below.
        activity.getSharedPreferences(AppConstants.Companion.getLOGIN_FILE(), Context.MODE_PRIVATE).edit()
                .putString(AppConstants.Companion.getPIN(), "2580").commit();
        tap(activity, R.id.navigation_more);
        // The empty loop removes every intent started so far, so the intent read after resuming
        // can only be one started by the return.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // screens started before going to the background
        }

        // To the background and back: the app asks for its PIN.
        screen.pause().stop();
        // Idling between stop and start lets work posted while the screen went to the background
        // run before it comes back.
        shadowOf(Looper.getMainLooper()).idle();
        screen.start().resume();
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SetPinActivity.class.getName(), ask.intent.getComponent().getClassName());
        // The PIN screen is built from the dashboard's own request intent, so any extras the
        // dashboard sent reach it.
        SetPinActivity pin = Robolectric.buildActivity(SetPinActivity.class, ask.intent).setup().get();
        for (char digit : "2580".toCharArray()) {
            // Buttons are found by resource name, so the digit '2' clicks btn2; the same lookup is
            // used in SetPinTest.
            pin.findViewById(pin.getResources().getIdentifier("btn" + digit, "id", pin.getPackageName())).performClick();
        }
        assertEquals(2, shadowOf(pin).getResultCode());
        // The PIN screen's result code and intent are fed back to the dashboard unchanged, just as
        // the system would deliver them to the waiting request.
        shadowOf(activity).receiveResult(ask.intent, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shown(activity) instanceof DashboardFragment);
        // assertNotSame shows the home tab was replaced by a fresh DashboardFragment rather than
        // the one saved before the background trip being shown again.
        assertNotSame(home, shown(activity));
    }
}
