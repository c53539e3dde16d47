package com.rendania.customersocialapp.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rendania.backend.BackendStandIn;
import com.rendania.customersocialapp.controller.activity.DashboardActivity;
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
        Application app = AppRun.device();
        // The progress dialog is one per process; a dialog left by an earlier test's screens is not this run's.
        AppUtils.Companion.setDialog(null);
        SessionPreferences.setString(app, app.getString(R.string.spisLogin), "true");
        SessionPreferences.setString(app, app.getString(R.string.spUserID), userId);
        SessionPreferences.setString(app, app.getString(R.string.spTokenType), "Bearer");
        SessionPreferences.setString(app, app.getString(R.string.spToken), BackendStandIn.store().newSession(userId));
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUsersVehicleWithItsLastJobCardAndDueService() throws Exception {
        Activity activity = dashboardOf("ravi.kumar");

        AppRun.until("the first vehicle", () -> text(activity, R.id.tvCar).equals("MH12AB1234"));
        AppRun.until("its last job card", () -> text(activity, R.id.tvLastJobCard).contains("JC/2026/1001"));
        AppRun.until("its due service", () -> text(activity, R.id.tvNextDueDate).contains("Due at 60000 km"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_add_vehicle).getVisibility());

        activity.findViewById(R.id.iv_call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9822012345", dial.getDataString());
    }

    @Test
    public void nextAndPreviousPickTheOtherVehicle() throws Exception {
        Activity activity = dashboardOf("ravi.kumar");
        AppRun.until("the first vehicle", () -> text(activity, R.id.tvCar).equals("MH12AB1234"));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_previous).getVisibility());

        activity.findViewById(R.id.iv_next).performClick();
        assertEquals("KA01EF9012", text(activity, R.id.tvCar));
        AppRun.until("its due service", () -> text(activity, R.id.tvNextDueDate).contains("Due at 5000 km"));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_next).getVisibility());

        activity.findViewById(R.id.iv_previous).performClick();
        assertEquals("MH12AB1234", text(activity, R.id.tvCar));
    }

    @Test
    public void userWithoutVehiclesIsOfferedToRegisterOne() throws Exception {
        Activity activity = dashboardOf("driver1");
        AppRun.until("the add-vehicle link", () -> activity.findViewById(R.id.ll_add_vehicle).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvAddVehicleMsg).getVisibility());

        activity.findViewById(R.id.ll_add_vehicle).performClick();
        assertEquals(VehicleRegActivity.class.getName(), AppRun.nextScreen(activity.getApplication()).getComponent().getClassName());
    }
}
