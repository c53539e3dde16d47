/*
 * Robolectric tests for notifications: the drawer's summary and its link to the full list,
 * deleting from the inbox, the screen each inbox action starts, and opening an information item.
 * Every screen opens through open, which makes a new device application, signs the user in and
 * starts the activity with the Screens rule. As a result app always belongs to the last screen
 * opened. Rows are reached by scrolling as a user would and waiting for a bound view holder, and
 * then their views and Intents are checked. The default user is USER; other tests pass their own
 * user id.
 */
package com.rendania.customersocialapp.controller.activity.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.rendania.backend.BackendStandIn;
import com.rendania.customersocialapp.controller.activity.NotificationDrawerActivity;
import com.rendania.customersocialapp.controller.activity.info_updates.InfoUpdatesActivity;
import com.rendania.customersocialapp.controller.activity.maintenance_tips.MaintenanceTipsActivity;
import com.rendania.customersocialapp.controller.activity.maintenancecost.MaintenanceCostActivity;
import com.rendania.customersocialapp.controller.activity.profile.ProfileActivity;
import com.rendania.customersocialapp.controller.activity.reminder.RemindersActivity;
import com.rendania.customersocialapp.controller.activity.servicebooking.ServiceBookingActivity;
import com.rendania.customersocialapp.controller.activity.servicebooking.ServiceBookingHistoryActivity;
import com.rendania.customersocialapp.controller.activity.vehicle_registration.VehicleRegActivity;
import com.rendania.customersocialapp.controller.activity.vehicledetails.VehicleDetailsActivity;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.testing.Screens;
import com.tatamotors.cvcustomercare.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** Notifications: the drawer's summary, the inbox (actions, delete) and the information details. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * The user of the drawer test and the first information item.
     */
    private static final String USER = "ravi.kumar";
    @Rule
    public final Screens screens = new Screens();
    /**
     * Set anew by each call to open, so later reads of started screens use the device of the last
     * screen opened.
     */
    private Application app;

    @Test
    public void drawerShowsTheSummaryAndSeeAllOpensTheNotifications() throws Exception {
        Activity drawer = open(NotificationDrawerActivity.class, null);
        RecyclerView list = drawer.findViewById(R.id.rv_drawer);
        // The user has five notifications; the summary shows the newest four.
        AppRun.until("the summary", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // The view holder is null until the row is laid out, so this waits for it.
        View newest = AppRun.until("its first row", () -> list.findViewHolderForAdapterPosition(0)).itemView;
        assertEquals("The customer care offices have new numbers.", ((TextView) newest.findViewById(R.id.tv_des)).getText().toString());
        assertEquals("05 Dec 2026", ((TextView) newest.findViewById(R.id.tv_date)).getText().toString());

        drawer.findViewById(R.id.tv_see_all).performClick();
        assertEquals(NotificationsActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());
    }

    /**
     * The close icon asks for confirmation; deleting reloads the inbox one row shorter, closes the
     * question and records the deletion for that notification id.
     */
    @Test
    public void deletedInboxNotificationIsNoLongerListed() throws Exception {
        RecyclerView inbox = inbox("asha.inbox", 2);
        row(inbox, 0).findViewById(R.id.ivClose).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals("Delete selected notification?", ((TextView) question.findViewById(R.id.tvMsg)).getText().toString());
        question.findViewById(R.id.tvDelete).performClick();

        AppRun.until("the inbox to be reloaded", () -> inbox.getAdapter().getItemCount() == 1);
        assertFalse(question.isShowing());
        assertTrue(BackendStandIn.store().isNotificationDeleted("asha.inbox", "401"));
        // The second notification is now at position 0.
        assertEquals("Oil change", title(inbox, 0));
    }

    @Test
    public void inboxActionsOpenTheScreenTheirTypeNames() throws Exception {
        // Ten inbox notifications in this order each name a screen; an eleventh names none.
        Class<?>[] targets = {VehicleRegActivity.class, ServiceBookingActivity.class, ServiceBookingHistoryActivity.class,
            MaintenanceCostActivity.class, NotificationDrawerActivity.class, VehicleDetailsActivity.class, ProfileActivity.class,
            MaintenanceTipsActivity.class, RemindersActivity.class, InfoUpdatesActivity.class};
        // The user's inbox holds one row per target plus the row with no action.
        RecyclerView inbox = inbox("asha.routes", targets.length + 1);
        assertEquals("Book Service", ((TextView) row(inbox, 1).findViewById(R.id.tvBookService)).getText().toString());
        for (int i = 0; i < targets.length; i++) {
            // row scrolls first, since eleven rows need not all be laid out.
            row(inbox, i).findViewById(R.id.tvBookService).performClick();
            assertEquals(targets[i].getName(), AppRun.nextScreen(app).getComponent().getClassName());
        }
        // A notification that names no screen offers no action.
        assertEquals(View.GONE, row(inbox, targets.length).findViewById(R.id.tvBookService).getVisibility());
    }

    @Test
    public void informationItemOpensItsDetails() throws Exception {
        // The one item has a banner, which loads into the row's image.
        RecyclerView info = information(USER);
        assertEquals("Winter check-up camp", title(info, 0));
        AppRun.until("its banner", () -> ((ImageView) row(info, 0).findViewById(R.id.ivImage)).getDrawable() != null);

        // The row's view holder is already bound, since information waited for it.
        info.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = AppRun.nextScreen(app);
        assertEquals(NotificationDetailsActivity.class.getName(), details.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(NotificationDetailsActivity.class, details).setup().get();
        assertEquals("Free 40-point check-up at all dealers until 20 December.",
                ((TextView) screen.findViewById(R.id.tvDescription)).getText().toString());

        // An item with no banner opens its details too.
        RecyclerView plain = information("asha.inbox");
        plain.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity tip = Robolectric.buildActivity(NotificationDetailsActivity.class, AppRun.nextScreen(app)).setup().get();
        assertEquals("Have the wheels aligned every 10,000 km.", ((TextView) tip.findViewById(R.id.tvDescription)).getText().toString());
    }

    /** The notifications screen of the user on its information tab, with its one item listed. */
    private RecyclerView information(String userId) throws Exception {
        // Waits for both tabs to exist, then selects index 1, the information tab, and waits for
        // exactly one laid-out row.
        Activity notifications = open(NotificationsActivity.class, null, userId);
        TabLayout tabs = notifications.findViewById(R.id.tabNotification);
        AppRun.until("the tabs", () -> tabs.getTabCount() == 2);
        tabs.getTabAt(1).select();
        return AppRun.until("the information list", () -> {
            RecyclerView list = notifications.findViewById(R.id.rvInfoList);
            return list != null && list.getChildCount() == 1 ? list : null;
        });
    }

    /** The notifications screen of the user with its inbox listed. */
    private RecyclerView inbox(String userId, int rows) throws Exception {
        Activity notifications = open(NotificationsActivity.class, null, userId);
        // Waits on the adapter's count, which covers rows not yet laid out, unlike the child
        // count.
        return AppRun.until("the inbox", () -> {
            RecyclerView list = notifications.findViewById(R.id.recycler_view_inbox);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows ? list : null;
        });
    }

    private Activity open(Class<? extends Activity> screen, Intent intent) throws Exception {
        // Opens the screen for USER.
        return open(screen, intent, USER);
    }

    private Activity open(Class<? extends Activity> screen, Intent intent, String userId) throws Exception {
        // A new device on each call, so a test that opens two screens signs in again on a new
        // application.
        app = AppRun.device();
        AppRun.signIn(app, userId);
        return screens.open(screen, intent);
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tvTitle)).getText().toString();
    }

    /** The row, scrolled to as a user would. */
    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the list bind the row, so its view holder can appear.
        list.scrollToPosition(position);
        return AppRun.until("row " + position, () -> list.findViewHolderForAdapterPosition(position)).itemView;
    }
}
