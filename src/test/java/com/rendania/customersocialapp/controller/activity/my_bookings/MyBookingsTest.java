/*
 * Tests the my-bookings list and the edit-booking screen against bookings created in the backend
 * for one user, whose bookings are cleared before every test. A test books through book, opens the
 * list through the Screens rule, and waits for an exact row count with rows before it acts; row
 * then picks a row by its service request number. Cancelling and rescheduling are checked on
 * screen, through toasts, dialogs and the next started screen. They are also checked in the
 * JsonObject that Bookings.add returned, whose sr_info holds the booking's status and dates. The
 * day helper builds dates counted from today, in the MM/dd/yyyy form plus a time that the bookings
 * carry.
 */
package com.rendania.customersocialapp.controller.activity.my_bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.rendania.backend.Bookings;
import com.rendania.customersocialapp.adapter.DateAdapter;
import com.rendania.customersocialapp.controller.activity.DashboardActivity;
import com.rendania.customersocialapp.controller.activity.reminder.SetReminderActivity;
import com.rendania.customersocialapp.controller.activity.servicebooking.ServiceBookingTest;
import com.rendania.customersocialapp.model.DateModel;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.testing.Screens;
import com.tatamotors.cvcustomercare.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** My bookings: the list, cancelling, a reminder, the past bookings' filter and rescheduling. */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so every row of the lists is laid out.
@Config(qualifiers = "h2400dp")
public class MyBookingsTest {

    /**
     * Every test uses this one user, so the Bookings.clear call in signedIn stops one test's
     * bookings from reaching the next.
     */
    private static final String USER = "asha.mybookings";
    private Application app;
    @Rule
    public final Screens screens = new Screens();

    @Before
    public void signedIn() throws Exception {
        // Runs before each test: a fresh device, the sign-in, then an empty booking list for the
        // user.
        app = AppRun.device();
        AppRun.signIn(app, USER);
        Bookings.clear(USER);
    }

    @Test
    public void cancelledBookingLeavesTheUpcomingList() {
        // Both bookings fall in the future. Only kept has a pickup mode with a pickup time.
        JsonObject kept = book("Running Repair", day(6, "11:00:00"), "Pickup and Drop", day(6, "09:30:00"));
        JsonObject dropped = book("Paid Service", day(5, "10:00:00"), "Not Required", "");
        MyBookingActivity list = open().get();
        // Waits until both upcoming rows are laid out.
        RecyclerView rows = rows(list, 2);
        // The line joins the km from book and the pickup mode with " | ".
        assertEquals("1200 km | Pickup and Drop", text(row(rows, kept), R.id.tv_km_n_status));
        // Cancelling asks for confirmation first; the dialog's message is read from its decor
        // view.
        row(rows, dropped).findViewById(R.id.tv_cancel).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to cancel this booking ?", text(ask.getWindow().getDecorView(), R.id.tvMsg));
        // tvDelete confirms, which sends the cancel to the backend.
        ask.findViewById(R.id.tvDelete).performClick();

        // The backend marks the booking as Cancel in the same JsonObject that book returned.
        AlertDialog told = told("Your booking " + number(dropped) + " has been cancelled.");
        assertEquals("Cancel", dropped.getAsJsonObject("sr_info").get("sr_status").getAsString());
        // Once the message is dismissed, the list reloads and only kept is left.
        told.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        rows = rows(list, 1);
        assertEquals(number(kept), text(rows.getChildAt(0), R.id.tv_sr_number));

        // The reminder link on a row opens SetReminderActivity.
        rows.getChildAt(0).findViewById(R.id.tv_set_reminders).performClick();
        assertEquals(SetReminderActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());
    }

    @Test
    public void pastBookingsAreFilteredByYearAndType() {
        // These three dates are hard-coded; the wait on getPastList below shows the screen puts
        // all three in the past list.
        book("Free Service", "01/15/2024 10:00:00", "Not Required", "");
        book("Paid Service", "06/10/2025 11:00:00", "Drop", "");
        book("Running Repair", "09/01/2025 12:00:00", "Not Required", "");
        MyBookingActivity list = open().get();
        AppRun.until("the past bookings", () -> list.getPastList().size() == 3);
        // The Upcoming tab has no rows, so its empty-state view shows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_data_wrapper).getVisibility());
        ((TabLayout) list.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Edit and cancel act on the Upcoming list: past rows offer neither.
        View past = rows(list, 3).getChildAt(0);
        // Past rows make edit INVISIBLE and remove cancel with GONE; the filter button appears on
        // this tab.
        assertEquals(View.INVISIBLE, past.findViewById(R.id.ivEdit).getVisibility());
        assertEquals(View.GONE, past.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.fabFilter).getVisibility());

        // The year filter 2025 keeps the June and September bookings, giving 2 rows.
        filter(list, R.id.rvYears, "2025");
        RecyclerView rows = rows(list, 2);
        // The type filter applies on top of the year filter, leaving the single Paid Service.
        filter(list, R.id.rvServiceType, "Paid Service");
        rows = rows(list, 1);
        assertEquals("Paid Service", text(rows.getChildAt(0), R.id.tv_service_type));
        // The booking's MM/dd/yyyy date is shown as day, short month and year.
        assertEquals("10 Jun 2025", text(rows.getChildAt(0), R.id.tv_booking_date));

        // A reload (as after choosing the car) while on the Past tab, with an upcoming booking now:
        // the past ones stay shown.
        book("Running Repair", day(6, "11:00:00"), "Not Required", "");
        // After the reload all three past rows show again, still without edit, so the filters
        // don't carry over the reload.
        list.performMyBookingApiCall();
        assertEquals(View.INVISIBLE, rows(list, 3).getChildAt(0).findViewById(R.id.ivEdit).getVisibility());
    }

    @Test
    public void rescheduledBookingHoldsTheNewSlot() {
        // The booking is six days out, with a pickup at 09:30 on the same day.
        JsonObject booking = book("Running Repair", day(6, "11:00:00"), "Pickup and Drop", day(6, "09:30:00"));
        ActivityController<MyBookingActivity> list = open();
        rows(list.get(), 1).getChildAt(0).findViewById(R.id.ivEdit).performClick();
        // edit pauses the list before opening the edit screen.
        EditBookingActivity edit = edit(list);
        assertEquals("Prima 2830 MH12BK1301", text(edit, R.id.tvCardetails));
        assertEquals("1200 km | Pickup and Drop", text(edit, R.id.tvKmsAmount));
        List<DateModel> dates = dates(edit);
        // With an empty time, day leaves a trailing space; the trim leaves the bare MM/dd/yyyy
        // form that server dates use.
        String booked = day(6, "").trim();
        // day becomes the first date in the strip that the backend accepts: not a Sunday, not a
        // public holiday, and not the booked day.
        int day = 0;
        while (dates.get(day).getDay().equals("Sun") || dates.get(day).isPublicHoliday() || dates.get(day).getServerDate().equals(booked)) {
            day++;
        }
        // sunday becomes the index of the first Sunday in the strip.
        int sunday = 0;
        while (!dates.get(sunday).getDay().equals("Sun")) {
            sunday++;
        }
        // The strip opens with the booked date ticked.
        assertTrue(find(dates, booked).isChecked());
        ServiceBookingTest.clickDate(edit, sunday);
        // 14:00 is shown in 12-hour form with AM or PM.
        ServiceBookingTest.pickTime(edit, R.id.ll_time_picker, 14, 0);
        assertEquals("02:00 PM", text(edit, R.id.tv_time));
        edit.findViewById(R.id.btn_update).performClick();
        // The booking has Pickup and Drop, so the update is refused until a pickup time is chosen
        // as well.
        assertEquals("Please select Time for Pick", ShadowToast.getTextOfLatestToast());
        ServiceBookingTest.pickTime(edit, R.id.ll_picktime_picker, 12, 0);
        // The edit screen doesn't know the dealer's weekly off; the backend refuses that day.
        edit.findViewById(R.id.btn_update).performClick();
        AppRun.until("the weekly-off error", () -> "The service centre is closed on Sunday".equals(ShadowToast.getTextOfLatestToast()));
        // Only the date changes here; the 14:00 service time and 12:00 pickup time chosen above
        // stay.
        ServiceBookingTest.clickDate(edit, day);
        edit.findViewById(R.id.btn_update).performClick();

        // A successful update shows the toast and moves on to DashboardActivity.
        AppRun.until("the update", () -> ("Your booking " + number(booking) + " has been rescheduled.").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(DashboardActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());
        JsonObject sr = booking.getAsJsonObject("sr_info");
        // Both stored values join the new server date with the chosen times.
        assertEquals(dates.get(day).getServerDate() + " 14:00:00", sr.get("sr_booking_date").getAsString());
        assertEquals(dates.get(day).getServerDate() + " 12:00:00", sr.get("pickup_date").getAsString());
    }

    @Test
    public void bookingsOnTheirDayOrCancelledElsewhereAreNotChanged() {
        // today is booked for today at 17:30; gone is four days out.
        JsonObject today = book("Paid Service", day(0, "17:30:00"), "Not Required", "");
        JsonObject gone = book("Free Service", day(4, "10:00:00"), "Not Required", "");
        ActivityController<MyBookingActivity> list = open();
        RecyclerView rows = rows(list.get(), 2);
        // The booking is marked cancelled in the backend only after the list has loaded, so its
        // row still offers cancel.
        gone.getAsJsonObject("sr_info").addProperty("sr_status", "Cancel");
        row(rows, gone).findViewById(R.id.tv_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        // The backend refuses the cancel and the screen shows its reason.
        AppRun.until("the cancel error", () -> "This booking has already been cancelled".equals(ShadowToast.getTextOfLatestToast()));

        String sameDay = "A booking can't be changed on or after its servicing day, please contact your service centre";
        row(rows, today).findViewById(R.id.tv_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        AppRun.until("the same-day cancel error", () -> sameDay.equals(ShadowToast.getTextOfLatestToast()));
        // The reset clears the previous same-day toast, so the next wait can only pass on the
        // update's own error.
        ShadowToast.reset();
        row(rows, today).findViewById(R.id.ivEdit).performClick();
        EditBookingActivity edit = edit(list);
        // Waits for the date strip, so the update runs against a loaded screen.
        dates(edit);
        edit.findViewById(R.id.btn_update).performClick();
        AppRun.until("the same-day update error", () -> sameDay.equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal changed the booking: it is still Open and keeps its date.
        assertEquals("Open", today.getAsJsonObject("sr_info").get("sr_status").getAsString());
        assertEquals(day(0, "17:30:00"), today.getAsJsonObject("sr_info").get("sr_booking_date").getAsString());
    }

    // ---------------------------------------------------------------------------------------------

    private JsonObject book(String type, String date, String pickupDrop, String pickupDate) {
        // Every booking uses the same vehicle and dealer. "1200" is the km that the rows show as
        // "1200 km".
        return Bookings.add(USER, "MATB13000000001", Bookings.dealer("DIV-PUN-02"), type, date, "1200", "N", pickupDrop, pickupDate);
    }

    private ActivityController<MyBookingActivity> open() {
        // The Screens rule receives the set-up controller.
        return screens.started(Robolectric.buildActivity(MyBookingActivity.class).setup());
    }

    /**
     * Reads the started intent and pauses the list, as happens when another screen covers it,
     * before opening the edit screen with that intent.
     */
    private EditBookingActivity edit(ActivityController<MyBookingActivity> list) {
        Intent intent = AppRun.nextScreen(app);
        list.pause();
        return screens.open(EditBookingActivity.class, intent);
    }

    /**
     * For example, 0 days with "17:30:00" gives today's date in MM/dd/yyyy, a space, then that
     * time. The Locale.US format keeps the digits independent of the device locale.
     */
    private static String day(int days, String time) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(day.getTime()) + " " + time;
    }

    private static String number(JsonObject booking) {
        return booking.getAsJsonObject("sr_info").get("sr_number").getAsString();
    }

    private static RecyclerView rows(MyBookingActivity list, int count) {
        RecyclerView rows = list.findViewById(R.id.recycler_view_my_booking);
        // Waits for the list to be visible and to hold exactly count rows. The tall screen in the
        // class Config lets every row be laid out.
        AppRun.until(count + " bookings", () -> rows.getVisibility() == View.VISIBLE && rows.getChildCount() == count);
        return rows;
    }

    private static View row(RecyclerView rows, JsonObject booking) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i), R.id.tv_sr_number).equals(number(booking))) {
                return rows.getChildAt(i);
            }
        }
        // Fails the test when no row carries the booking's number.
        throw new AssertionError("no row for " + number(booking));
    }

    /** The app's message dialog once it shows the text. */
    private static AlertDialog told(String message) {
        // The lambda returns null until the latest dialog shows this exact message; the dialog it
        // finally returns is what until hands back to the caller.
        return AppRun.until("the message " + message, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            View text = dialog == null ? null : dialog.findViewById(android.R.id.message);
            return text instanceof TextView && message.equals(((TextView) text).getText().toString()) ? (AlertDialog) dialog : null;
        });
    }

    private static void filter(MyBookingActivity list, int listId, String label) {
        list.findViewById(R.id.fabFilter).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView choices = sheet.findViewById(listId);
        // Idling the main looper lets the sheet's lists bind their rows before their children are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < choices.getChildCount(); i++) {
            TextView choice = choices.getChildAt(i).findViewById(R.id.cb_filter);
            // Every choice whose label matches is clicked, so a duplicated label would be clicked
            // twice.
            if (choice.getText().toString().equals(label)) {
                choice.performClick();
            }
        }
        // tvDone applies the choice and closes the sheet.
        sheet.findViewById(R.id.tvDone).performClick();
    }

    private static List<DateModel> dates(EditBookingActivity edit) {
        RecyclerView strip = edit.findViewById(R.id.recycler_view);
        // The adapter is set only when the dates have arrived, so its presence marks that the
        // strip has loaded.
        AppRun.until("the dates", () -> strip.getAdapter() != null);
        // The models come straight from the adapter, including their day names, holiday flags and
        // checked state.
        return ((DateAdapter) strip.getAdapter()).getDates();
    }

    private static DateModel find(List<DateModel> dates, String serverDate) {
        for (DateModel date : dates) {
            if (date.getServerDate().equals(serverDate)) {
                return date;
            }
        }
        // Fails the test when the strip holds no such date.
        throw new AssertionError("no date " + serverDate);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
