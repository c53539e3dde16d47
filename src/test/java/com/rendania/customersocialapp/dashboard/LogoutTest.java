package com.rendania.customersocialapp.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Dialog;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rendania.backend.BackendStandIn;
import com.rendania.customersocialapp.controller.activity.DashboardActivity;
import com.rendania.customersocialapp.controller.activity.login.LoginActivity;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;
import com.tatamotors.cvcustomercare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Log out from the More tab. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutFromMoreUnregistersTheDeviceEndsTheSessionAndOpensLogin() throws Exception {
        Application app = AppRun.device();
        // A device of its own, so no other test's late registration lands on it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "10900ffee0d00d01");
        SessionPreferences.setString(app, app.getString(R.string.spisLogin), "true");
        SessionPreferences.setString(app, app.getString(R.string.spUserID), "ravi.kumar");
        SessionPreferences.setString(app, app.getString(R.string.spTokenType), "Bearer");
        SessionPreferences.setString(app, app.getString(R.string.spToken), BackendStandIn.store().newSession("ravi.kumar"));
        String deviceId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The device as the log-in registered it.
        JsonObject device = new JsonObject();
        device.addProperty("device_id", deviceId);
        device.addProperty("user_id", "ravi.kumar");
        BackendStandIn.store().putDevice(deviceId, device);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_more);
        RecyclerView menu = AppRun.until("the More tab", () -> dashboard.findViewById(R.id.recycler_view));
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 8000);
        int logout = menu.getAdapter().getItemCount() - 1;
        menu.findViewHolderForAdapterPosition(logout).itemView.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tvDelete).performClick();

        assertEquals(LoginActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());
        assertNull(BackendStandIn.store().device(deviceId));
        assertEquals("false", SessionPreferences.getString(app, app.getString(R.string.spisLogin)));
    }
}
