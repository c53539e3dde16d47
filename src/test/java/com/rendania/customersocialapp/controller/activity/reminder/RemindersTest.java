/*
 * Drives the reminder screens under Robolectric and checks both what they show and what the
 * backend store holds afterwards. The @Before step signs in one user and empties that user's
 * reminders for one registration, and tests that need an existing row put it straight into the
 * store with stored(). Adding and editing go from RemindersActivity to SetReminderActivity through
 * open(), which takes the intent the list started, pauses the list and opens the set screen with
 * that intent. The list is resumed afterwards so it shows the change. pickType, pickDate and
 * pickTime work the set screen's spinner and picker dialogs, while save() and error() read the one
 * error line a refused save leaves.
 */
package com.rendania.customersocialapp.controller.activity.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rendania.backend.BackendStandIn;
import com.rendania.customersocialapp.testing.AppRun;
import com.rendania.customersocialapp.testing.Screens;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;
import com.tatamotors.cvcustomercare.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Reminders: the list per vehicle, adding, editing and deleting one, and the set screen's checks. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private static final String USER = "ravi.kumar";
    /**
     * Registration the reminders are stored under and read back by; stored() writes it and every
     * store query here filters on it.
     */
    private static final String REG = "MH12AB1234";
    /**
     * Set in signedIn() before each test, and needed by open() and by the session changes in
     * listFollowsTheChosenVehicle.
     */
    private Application app;
    @Rule
    public final Screens screens = new Screens();

    /**
     * Signs in, then removes each reminder the store still holds for this user and registration,
     * by id. Every test therefore starts from an empty list, which the single-row size check after
     * adding depends on.
     */
    @Before
    public void signedIn() throws Exception {
        app = AppRun.device();
        AppRun.signIn(app, USER);
        for (JsonObject left : BackendStandIn.store().reminders(USER, REG)) {
            BackendStandIn.store().removeReminder(left.get("id").getAsInt());
        }
    }

    @Test
    public void addedReminderIsStoredAndListed() {
        // Built through a controller rather than screens.open so the test can pause and resume the
        // list itself around the set screen.
        ActivityController<RemindersActivity> list = screens.started(Robolectric.buildActivity(RemindersActivity.class).setup());
        View empty = list.get().findViewById(R.id.no_data_wrapper);
        // The empty wrapper showing first confirms the cleanup in signedIn() left nothing to list.
        AppRun.until("the empty list", () -> empty.getVisibility() == View.VISIBLE);

        // This click only starts the set screen; open() picks up the intent it leaves behind.
        list.get().findViewById(R.id.linReminder).performClick();
        SetReminderActivity set = open(list);
        pickType(set, "Insurance renewal");
        // Tomorrow keeps the chosen date and time clear of the past-date and past-time checks that
        // missingOrPast exercises.
        Calendar day = tomorrow();
        pickDate(set, day);
        pickTime(set, 10, 30);
        set.findViewById(R.id.btnSave).performClick();

        // A successful save finishes the set screen, so isFinishing marks the end of the store
        // call.
        AppRun.until("the reminder to be saved", set::isFinishing);
        assertEquals("Reminder added successfully", ShadowToast.getTextOfLatestToast());
        List<JsonObject> stored = BackendStandIn.store().reminders(USER, REG);
        assertEquals(1, stored.size());
        assertEquals("Insurance renewal", stored.get(0).get("reminder_type").getAsString());
        // The store keeps month/day/year plus a 24-hour time with seconds: picking 10:30 tomorrow
        // stores that date followed by " 10:30:00".
        assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(day.getTime()) + " 10:30:00",
                stored.get(0).get("reminder_date").getAsString());

        // Resuming the list makes it show the new row. row() then waits until at least one child
        // is laid out.
        list.resume();
        RecyclerView rows = row(list.get());
        assertEquals("Insurance renewal", text(rows.getChildAt(0), R.id.tvTitle));
        assertEquals("Cargo 1618 " + REG, text(rows.getChildAt(0), R.id.tvCar));
        // The list shows the date as day, short month and year, and the time in 12-hour form, so
        // 10:30 becomes "10:30 AM".
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(day.getTime()), text(rows.getChildAt(0), R.id.tvDate));
        assertEquals("10:30 AM", text(rows.getChildAt(0), R.id.tvTime));
    }

    @Test
    public void editedReminderIsUpdated() {
        // The stored reminder is due tomorrow at 09:00, so the edit screen opens with a future
        // date and only the type and time change.
        int id = stored("Service due", tomorrowAt("09:00:00"));
        ActivityController<RemindersActivity> list = screens.started(Robolectric.buildActivity(RemindersActivity.class).setup());
        row(list.get()).getChildAt(0).findViewById(R.id.ivEdit).performClick();

        SetReminderActivity set = open(list);
        // The type spinner fills after the screen opens, so the prefilled type text is waited for
        // rather than read at once.
        AppRun.until("the stored type", () -> "Service due".equals(((TextView) set.findViewById(R.id.et_reminder_type)).getText().toString()));
        assertEquals("09:00 AM", text(set.getWindow().getDecorView(), R.id.tvTime));
        pickType(set, "Permit renewal");
        // 18:45 is stored as "18:45:00" on the unchanged date and listed as "06:45 PM", with the
        // hour zero-padded.
        pickTime(set, 18, 45);
        set.findViewById(R.id.btnSave).performClick();

        AppRun.until("the reminder to be updated", set::isFinishing);
        JsonObject reminder = BackendStandIn.store().reminder(USER, id);
        assertEquals("Permit renewal", reminder.get("reminder_type").getAsString());
        assertEquals(tomorrowAt("18:45:00"), reminder.get("reminder_date").getAsString());
        list.resume();
        // Waited for, because straight after resume the list can still show the old row.
        AppRun.until("the updated row", () -> "06:45 PM".equals(text(row(list.get()).getChildAt(0), R.id.tvTime)));
    }

    @Test
    public void deletedReminderLeavesTheEmptyState() {
        int id = stored("Service due", tomorrowAt("09:00:00"));
        // No pause or resume is needed here, so the screen is opened directly rather than through
        // a controller.
        RemindersActivity list = screens.open(RemindersActivity.class, null);
        row(list).getChildAt(0).findViewById(R.id.ivDelete).performClick();

        // The delete icon opens a confirm dialog, which is the latest dialog shown.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete this reminder?", text(confirm.getWindow().getDecorView(), R.id.tvMsg));
        confirm.findViewById(R.id.tvDelete).performClick();

        // The empty state is checked without waiting, right after the confirm click. The toast and
        // the store change are checked after it.
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_data_wrapper).getVisibility());
        AppRun.until("the delete message", () -> "Reminder deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Once removed, the store returns null for the id.
        assertEquals(null, BackendStandIn.store().reminder(USER, id));
    }

    @Test
    public void listFollowsTheChosenVehicle() {
        // Switches the session to another user with a fresh token, so the list loads that
        // account's vehicles instead of the signed-in one's.
        SessionPreferences.setString(app, app.getString(R.string.spUserID), "ravi.fleet");
        SessionPreferences.setString(app, app.getString(R.string.spToken), BackendStandIn.store().newSession("ravi.fleet"));
        JsonObject reminder = new JsonObject();
        reminder.addProperty("user_id", "ravi.fleet");
        reminder.addProperty("chassis_number", "MAT777123456789");
        reminder.addProperty("registration_number", "DL01GH3456");
        reminder.addProperty("reminder_type", "Permit renewal");
        // The reminder belongs to that account's second vehicle, not to the first one the screen
        // shows.
        reminder.addProperty("reminder_date", tomorrowAt("08:15:00"));
        reminder.addProperty("status", true);
        BackendStandIn.store().addReminder(reminder);

        RemindersActivity list = screens.open(RemindersActivity.class, null);
        Spinner cars = list.findViewById(R.id.spinner_car);
        TextView car = list.findViewById(R.id.et_car);
        // The first vehicle has no reminders, so the list hides itself (GONE) while the car row
        // stays visible.
        AppRun.until("the first vehicle", () -> "Tipper 2518 MH14CD5678".equals(car.getText().toString()));
        AppRun.until("its empty list", () -> list.findViewById(R.id.rvReminders).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.linCar).getVisibility());
        car.performClick();
        // The field shows the car; the spinner under it draws none, and the field still opens it.
        assertFalse(cars.isShown());
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        // Position 1 is the second vehicle, whose reminder the list then shows.
        cars.setSelection(1);

        RecyclerView rows = row(list);
        assertEquals("Coach 1512 DL01GH3456", text(rows.getChildAt(0), R.id.tvCar));
        assertEquals("Permit renewal", text(rows.getChildAt(0), R.id.tvTitle));
        assertEquals("08:15 AM", text(rows.getChildAt(0), R.id.tvTime));
    }

    @Test
    public void saveNamesWhatIsMissingOrPast() {
        // Five minutes ago must still be today: the test runs at noon in a zone chosen for that.
        TimeZone zone = TimeZone.getDefault();
        // Takes the current UTC hour so the next line can build a zone where it is now noon.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset moves local time to 12 plus the current minutes: at 20:xx UTC it is (12 − 20)
        // × 3,600,000 = −28,800,000 ms, which gives UTC−8 and 12:xx local. Five minutes earlier is
        // then still today, and two days back from tomorrow is yesterday.
        TimeZone.setDefault(new SimpleTimeZone((12 - utcHour) * 3_600_000, "noon"));
        try {
            missingOrPast();
        } finally {
            // The default zone is shared by the whole JVM, so it is put back even when an
            // assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    /**
     * The checks come in a fixed order, and each step shows only the first one still unmet: type,
     * then date, then time.
     */
    private void missingOrPast() {
        SetReminderActivity set = screens.open(SetReminderActivity.class, null);
        AppRun.until("the reminder types", () -> ((Spinner) set.findViewById(R.id.spinner_reminder_type)).getCount() > 1);
        assertEquals("Please select reminder type", save(set));
        pickType(set, "Service due");
        assertEquals("Please select reminder date", save(set));
        // Opening the time picker before any date is refused with its own message, and no picker
        // opens.
        set.findViewById(R.id.tvTime).performClick();
        assertEquals("Please select first reminder date", error(set));
        // Tomorrow minus two days is yesterday.
        Calendar yesterday = tomorrow();
        yesterday.add(Calendar.DATE, -2);
        pickDate(set, yesterday);
        assertEquals("You can not select past date", error(set));
        pickDate(set, tomorrow());
        assertEquals("Please select reminder time", save(set));
        // Today's date and a time five minutes ago trip the past-time check instead of the
        // past-date one.
        pickDate(set, Calendar.getInstance());
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.MINUTE, -5);
        pickTime(set, earlier.get(Calendar.HOUR_OF_DAY), earlier.get(Calendar.MINUTE));
        assertEquals("You can not select past time", error(set));
        // None of the refused attempts reached the store.
        assertTrue(BackendStandIn.store().reminders(USER, REG).isEmpty());
    }

    @Test
    public void reminderThatHasPassedIsNotSavedAgain() {
        // One hour ago, written in the store's own date format.
        String past = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(System.currentTimeMillis() - 3_600_000L);
        stored("Service due", past);
        ActivityController<RemindersActivity> list = screens.started(Robolectric.buildActivity(RemindersActivity.class).setup());
        row(list.get()).getChildAt(0).findViewById(R.id.ivEdit).performClick();
        SetReminderActivity set = open(list);
        AppRun.until("the stored type", () -> "Service due".equals(((TextView) set.findViewById(R.id.et_reminder_type)).getText().toString()));

        // Saving the edit unchanged is refused, because the stored time has already passed.
        assertEquals("You can not select past time", save(set));
        // The stored date is left as it was.
        assertEquals(past, BackendStandIn.store().reminders(USER, REG).get(0).get("reminder_date").getAsString());
    }

    // ---------------------------------------------------------------------------------------------

    private int stored(String type, String date) {
        // Builds a reminder for USER and REG with status true, adds it straight to the store and
        // returns the id the store assigns.
        JsonObject reminder = new JsonObject();
        reminder.addProperty("user_id", USER);
        reminder.addProperty("chassis_number", "MAT123456789012");
        reminder.addProperty("registration_number", REG);
        reminder.addProperty("reminder_type", type);
        reminder.addProperty("reminder_date", date);
        reminder.addProperty("status", true);
        return BackendStandIn.store().addReminder(reminder);
    }

    /**
     * Takes the intent the list started, checks that it targets SetReminderActivity and opens that
     * screen with the same intent so its extras arrive. The list is paused first, as happens when
     * another screen covers it.
     */
    private SetReminderActivity open(ActivityController<RemindersActivity> list) {
        Intent intent = AppRun.nextScreen(app);
        list.pause();
        assertEquals(SetReminderActivity.class.getName(), intent.getComponent().getClassName());
        SetReminderActivity set = screens.open(SetReminderActivity.class, intent);
        // The set screen is usable only once the type spinner holds more than one entry.
        AppRun.until("the reminder types", () -> ((Spinner) set.findViewById(R.id.spinner_reminder_type)).getCount() > 1);
        return set;
    }

    /**
     * Waits until the list is visible and has at least one child, then returns the RecyclerView
     * itself, not a single row.
     */
    private static RecyclerView row(RemindersActivity list) {
        RecyclerView rows = list.findViewById(R.id.rvReminders);
        AppRun.until("the reminders", () -> rows.getVisibility() == View.VISIBLE && rows.getChildCount() > 0);
        return rows;
    }

    /**
     * Taps the type field, then selects every spinner entry whose text matches, so the last match
     * wins. If no entry matches, the closing wait never sees the type.
     */
    private static void pickType(SetReminderActivity set, String type) {
        Spinner spinner = set.findViewById(R.id.spinner_reminder_type);
        set.findViewById(R.id.et_reminder_type).performClick();
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(type)) {
                spinner.setSelection(i);
            }
        }
        AppRun.until("the type " + type, () -> type.equals(((TextView) set.findViewById(R.id.et_reminder_type)).getText().toString()));
    }

    /**
     * The click must open a DatePickerDialog, because the latest dialog is cast to one. The months
     * passed to updateDate are zero-based, as Calendar keeps them.
     */
    private static void pickDate(SetReminderActivity set, Calendar day) {
        set.findViewById(R.id.tvDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the screen's date listener before the caller checks the
        // result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Hour is 0–23. The latest dialog has to be the TimePickerDialog this click opened.
     */
    private static void pickTime(SetReminderActivity set, int hour, int minute) {
        set.findViewById(R.id.tvTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Useful only where the save is expected to fail, because error() asserts the error line is
     * visible.
     */
    private static String save(SetReminderActivity set) {
        set.findViewById(R.id.btnSave).performClick();
        return error(set);
    }

    private static String error(SetReminderActivity set) {
        TextView error = set.findViewById(R.id.tv_reminder_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        return error.getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Now plus one calendar day, keeping the current time of day.
     */
    private static Calendar tomorrow() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        return day;
    }

    /**
     * Tomorrow in the store's date format followed by the given time, for example "09:00:00".
     */
    private static String tomorrowAt(String time) {
        return new SimpleDateFormat("MM/dd/yyyy").format(tomorrow().getTime()) + " " + time;
    }
}
