package com.rendania.customersocialapp.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rendania.backend.BackendStandIn;
import com.rendania.customersocialapp.dashboard.DashboardFragment;
import com.rendania.customersocialapp.dashboard.MoreFragment;
import com.rendania.customersocialapp.dashboard.ServiceCenterLocatorFragment;
import com.rendania.customersocialapp.document.picker.MyDocumentsFragment;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;
import com.tatamotors.cvcustomercare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dashboard's bottom navigation: My car, Service centres, Documents, More. */
@RunWith(RobolectricTestRunner.class)
public class BottomNavigationTest {

    private static DashboardActivity dashboard(Intent intent) throws Exception {
        Application app = AppRun.device();
        AppUtils.Companion.setDialog(null);
        SessionPreferences.setString(app, app.getString(R.string.spisLogin), "true");
        SessionPreferences.setString(app, app.getString(R.string.spUserID), "ravi.kumar");
        SessionPreferences.setString(app, app.getString(R.string.spTokenType), "Bearer");
        SessionPreferences.setString(app, app.getString(R.string.spToken), BackendStandIn.store().newSession("ravi.kumar"));
        return Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
    }

    private static Fragment tap(DashboardActivity activity, int item) {
        activity.findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    @Test
    public void tabsSwapTheScreenAndMyCarClearsThePinFlag() throws Exception {
        DashboardActivity activity = dashboard(null);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof DashboardFragment);
        activity.getSharedPreferences("LoginFile", Context.MODE_PRIVATE).edit().putBoolean("pin_flag", true).commit();

        assertTrue(tap(activity, R.id.navigation_document) instanceof MyDocumentsFragment);
        assertTrue(tap(activity, R.id.navigation_more) instanceof MoreFragment);
        assertTrue(tap(activity, R.id.navigation_mycar) instanceof DashboardFragment);
        assertFalse(activity.getSharedPreferences("LoginFile", Context.MODE_PRIVATE).getBoolean("pin_flag", true));
    }

    @Test
    public void dealerLocatorNotificationOpensTheServiceCentres() throws Exception {
        Intent intent = new Intent(AppRun.device(), DashboardActivity.class).putExtra("notif_screen", "dealer_locator");
        DashboardActivity activity = dashboard(intent);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.id.navigation_service_center, ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof ServiceCenterLocatorFragment);
    }
}
