/*
 * Walks a service booking from ServiceBookingActivity (dealer, day, time, kilometres, type and
 * problems) through AddProblemsActivity and ContactInformationActivity to the stored booking and
 * My bookings. Other tests cover the date strip's holiday and weekly-off marks, the cost
 * calculator hand-off, and the checks on times, kilometres, pickup and contact details. Screens
 * another screen would start are opened by hand from the captured intent, and the earlier screen
 * is paused and resumed around each hop. delivered() first passes intents that carry lists through
 * a Parcel, and AddProblemsActivity's result reaches the booking screen with receiveResult.
 * Bookings and Dealers are read directly to see what was stored.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.rendania.backend.Bookings;
import com.rendania.backend.Dealers;
import com.rendania.customersocialapp.adapter.DateAdapter;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.api.api_body.servicebooking.ServiceBookingBody;
import com.rendania.customersocialapp.controller.activity.DashboardActivity;
import com.rendania.customersocialapp.controller.activity.cost_calculator.CostCalculatorActivity;
import com.rendania.customersocialapp.controller.activity.my_bookings.MyBookingActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Booking a service: the job down to My bookings, the date/time rules and the checks on the way. */
@RunWith(RobolectricTestRunner.class)
public class ServiceBookingTest {

    private static final String USER = "asha.booking";
    private Application app;
    @Rule
    public final Screens screens = new Screens();

    @Before
    public void signedIn() throws Exception {
        // Every test signs in USER. contactDetailsAreCheckedBeforeBooking then switches to another
        // account.
        app = AppRun.device();
        AppRun.signIn(app, USER);
    }

    @Test
    public void bookedServiceIsStoredAndListedInMyBookings() {
        ActivityController<ServiceBookingActivity> screen = screens.started(Robolectric.buildActivity(ServiceBookingActivity.class).setup());
        ServiceBookingActivity booking = screen.get();
        // The day's index is kept so the stored booking date can be compared with the strip's
        // server date for that day.
        int day = pickDealerAndDay(booking);
        assertEquals("Pune", text(booking, R.id.actvDealerCity));
        // Picking a time reloads the service types, and bookingTime returns the spinner only once
        // they are back.
        Spinner types = bookingTime(booking, 10, 30);
        assertEquals("10:30 AM", text(booking, R.id.tv_time));
        ((EditText) booking.findViewById(R.id.et_current_kms)).setText("45200");
        select(types, "Paid Service");
        AppRun.until("the type's description", () -> text(booking, R.id.tvServiceDescription).startsWith("Periodic maintenance"));
        // Next appears only once time, kilometres and type are all accepted.
        assertEquals(View.VISIBLE, booking.findViewById(R.id.btn_next).getVisibility());

        booking.findViewById(R.id.lin_add_problem).performClick();
        Intent toProblems = AppRun.nextScreen(app);
        screen.pause();
        // Opened with a parcelled copy, so the problems screen reads its extras the way it would
        // on a device.
        AddProblemsActivity problems = screens.open(AddProblemsActivity.class, delivered(toProblems));
        RecyclerView areas = problems.findViewById(R.id.recycler_view);
        AppRun.until("the problem areas", () -> areas.getChildCount() > 1);
        // Child 1 is the second problem area, and its first item is the one checked.
        areas.getChildAt(1).findViewById(R.id.lin_icon).performClick();
        RecyclerView items = problems.findViewById(R.id.rv_problem_items);
        AppRun.until("the brake problems", () -> items.getChildCount() > 0);
        items.getChildAt(0).findViewById(R.id.ch_selected).performClick();
        problems.findViewById(R.id.tv_confirm).performClick();
        assertTrue(problems.isFinishing());
        // The result goes back by hand, also parcelled, as the platform would deliver it.
        shadowOf(booking).receiveResult(toProblems, Activity.RESULT_OK, delivered(shadowOf(problems).getResultIntent()));
        // The problems screen, the second one handed to the rule in this test.
        screens.get(1).pause();
        screen.resume();
        RecyclerView chosen = booking.findViewById(R.id.rv_view_problems);
        AppRun.until("the chosen problem", () -> chosen.getChildCount() == 1);
        assertEquals("Brakes", text(chosen.getChildAt(0), R.id.tv_problem_area));

        booking.findViewById(R.id.btn_next).performClick();
        Intent toContact = AppRun.nextScreen(app);
        screen.pause();
        ContactInformationActivity contact = screens.open(ContactInformationActivity.class, toContact);
        // The confirm button is enabled and the mobile number filled once the profile has loaded.
        // For this user the number stays read-only.
        AppRun.until("the profile", () -> contact.findViewById(R.id.btn_confirm_booking).isEnabled() && !text(contact, R.id.et_mobileNo).isEmpty());
        assertEquals("9812345670", text(contact, R.id.et_mobileNo));
        assertFalse(contact.findViewById(R.id.et_mobileNo).isEnabled());
        contact.findViewById(R.id.btn_confirm_booking).performClick();

        // Waits for the dialog that carries the confirmation text, not just for any dialog.
        Dialog done = AppRun.until("the booking answer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.hint_tv_text) != null ? ShadowDialog.getLatestDialog() : null);
        List<JsonObject> stored = Bookings.of(USER);
        assertEquals(1, stored.size());
        JsonObject sr = stored.get(0).getAsJsonObject("sr_info");
        String number = sr.get("sr_number").getAsString();
        assertEquals("Your service booking is confirmed. Your SR number is " + number + ".", text(done.getWindow().getDecorView(), R.id.hint_tv_text));
        assertEquals("Paid Service", sr.get("service_type").getAsString());
        // The booking date is the chosen day's server date plus the 24-hour time with seconds:
        // 10:30 becomes " 10:30:00".
        assertEquals(dates(booking).get(day).getServerDate() + " 10:30:00", sr.get("sr_booking_date").getAsString());
        assertEquals("Not Required", sr.get("pickup_drop").getAsString());
        assertEquals("45200", sr.get("current_km").getAsString());
        assertEquals("DIV-PUN-01", stored.get(0).getAsJsonObject("dealer_info").get("div_id").getAsString());
        assertEquals("BRK01", stored.get(0).getAsJsonArray("complaints").get(0).getAsJsonObject().get("customer_complaint_code").getAsString());
        done.findViewById(R.id.tv_got_it).performClick();
        assertEquals(DashboardActivity.class.getName(), AppRun.nextScreen(app).getComponent().getClassName());

        // The contact screen, the third handed to the rule, is paused before My bookings opens.
        screens.get(2).pause();
        MyBookingActivity mine = screens.open(MyBookingActivity.class, null);
        RecyclerView rows = mine.findViewById(R.id.recycler_view_my_booking);
        AppRun.until("the booking in My bookings", () -> rows.getChildCount() == 1);
        assertEquals(number, text(rows.getChildAt(0), R.id.tv_sr_number));
        assertEquals("Paid Service", text(rows.getChildAt(0), R.id.tv_service_type));
        assertEquals("10:30 AM", text(rows.getChildAt(0), R.id.tv_booking_time));
    }

    @Test
    public void costEstimateOpensTheCalculatorBeforeNext() {
        ActivityController<ServiceBookingActivity> screen = screens.started(Robolectric.buildActivity(ServiceBookingActivity.class).setup());
        ServiceBookingActivity booking = screen.get();
        dealers(booking);
        booking.findViewById(R.id.tvCostEstimateCalculator).performClick();
        // Without kilometres the calculator does not open and only the error line changes.
        assertEquals("Please enter the kilometres.", text(booking, R.id.tv_currentkms_error));
        assertNull(shadowOf(app).getNextStartedActivity());
        ((EditText) booking.findViewById(R.id.et_current_kms)).setText("45200");
        booking.findViewById(R.id.tvCostEstimateCalculator).performClick();
        Intent toCalculator = AppRun.nextScreen(app);
        screen.pause();

        CostCalculatorActivity calculator = screens.open(CostCalculatorActivity.class, delivered(toCalculator));
        // The labour rate arrives after the city loads, and "650" marks that both are in.
        AppRun.until("the city and its labour rate", () -> "650".equals(calculator.mLabourRate));
        assertEquals("Pune", text(calculator, R.id.actvCity));
        calculator.findViewById(R.id.rb_paid).performClick();
        AppRun.until("the km periods", () -> calculator.findViewById(R.id.btn_cec).isEnabled());
        calculator.findViewById(R.id.btn_cec).performClick();
        AppRun.until("the estimate", () -> calculator.findViewById(R.id.card_estiamted_cost).getVisibility() == View.VISIBLE);
        // The booked vehicle's paid service: 1 x 3 h at Pune's 650.
        assertEquals("\u20B9 1950.00", text(calculator, R.id.tv_total_amount));
    }

    @Test
    public void datesMarkHolidaysAndSkipWeeklyOffs() {
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.DATE, 3);
        // Keeps the holiday off a Sunday so it is not hidden behind the weekly off: three days
        // from a Thursday lands on Sunday and moves to Monday.
        if (soon.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            soon.add(Calendar.DATE, 1);
        }
        // Bookings takes the holiday as year-month-day. The strip is compared below in
        // SERVER_DATE_FORMAT.
        Bookings.addHoliday(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(soon.getTime()), "Harvest festival");
        ServiceBookingActivity booking = screens.open(ServiceBookingActivity.class, null);
        pickDealerAndDay(booking);
        RecyclerView dealers = booking.findViewById(R.id.rvServiceCenters);
        dealers.getChildAt(0).findViewById(R.id.iv_favourite).performClick();
        AppRun.until("the preferred dealer", () -> Dealers.preferredOf(USER).contains("DIV-PUN-01"));
        // Lets the first toggle settle before the second one undoes it.
        shadowOf(Looper.getMainLooper()).idle();
        dealers.getChildAt(0).findViewById(R.id.iv_favourite).performClick();
        AppRun.until("the dealer no longer preferred", () -> Dealers.preferredOf(USER).isEmpty());
        List<DateModel> dates = dates(booking);
        // The strip offers 17 days.
        assertEquals(17, dates.size());
        String holiday = new SimpleDateFormat(AppConstants.Companion.getSERVER_DATE_FORMAT(), Locale.US).format(soon.getTime());
        int sunday = -1;
        int festival = -1;
        // festival ends as the last matching day and sunday as the first weekly off.
        for (int i = 0; i < dates.size(); i++) {
            if (dates.get(i).getServerDate().equals(holiday)) {
                festival = i;
            }
            if (sunday < 0 && dates.get(i).isWeeklyOff()) {
                sunday = i;
            }
        }
        assertEquals("Sun", dates.get(sunday).getDay());
        assertTrue(dates.get(festival).isPublicHoliday());
        assertEquals("Harvest festival", dates.get(festival).getSummary());

        String picked = booking.selectedBookingDate;
        clickDate(booking, sunday);
        // Tapping a weekly off leaves the earlier chosen date in place.
        assertEquals(picked, booking.selectedBookingDate);
        clickDate(booking, festival);
        // A public holiday can still be chosen, and the holiday note shows.
        assertEquals(holiday, booking.selectedBookingDate);
        assertEquals(View.VISIBLE, booking.findViewById(R.id.tvHoliday).getVisibility());
    }

    @Test
    public void timesKilometresAndPickupAreChecked() {
        ServiceBookingActivity booking = screens.open(ServiceBookingActivity.class, null);
        dealers(booking).getChildAt(0).findViewById(R.id.root_layout).performClick();
        booking.findViewById(R.id.ll_time_picker).performClick();
        // The booking time needs a date first, so the toast comes and no picker opens.
        assertEquals("Please select a booking date.", ShadowToast.getTextOfLatestToast());
        pickFirstOpenDay(booking);

        pickTime(booking, R.id.ll_time_picker, 19, 0);
        // 19:00 is refused and leaves selectedBookingTime empty, while 11:00 below is accepted.
        assertEquals("Please choose a booking time within working hours.", text(booking, R.id.tv_booking_time_error));
        assertEquals("", booking.selectedBookingTime);
        Spinner types = bookingTime(booking, 11, 0);
        select(types, "Running Repair");
        // The kilometre checks run when a type is selected, so each new value is followed by a
        // select() call.
        assertEquals("Please enter the current kilometres.", text(booking, R.id.tv_currentkms_error));
        assertEquals(View.GONE, booking.findViewById(R.id.btn_next).getVisibility());
        ((EditText) booking.findViewById(R.id.et_current_kms)).setText("0");
        select(types, "Paid Service");
        // "0" passes the empty check but not the greater-than-zero one.
        assertEquals("Current kilometres must be more than 0.", text(booking, R.id.tv_currentkms_error));
        ((EditText) booking.findViewById(R.id.et_current_kms)).setText("1200");
        select(types, "Running Repair");
        assertEquals(View.VISIBLE, booking.findViewById(R.id.btn_next).getVisibility());

        booking.findViewById(R.id.cb_pick_drop).performClick();
        assertEquals(View.VISIBLE, booking.findViewById(R.id.lv_i_want).getVisibility());
        booking.findViewById(R.id.rbPickDrop).performClick();
        assertEquals("Pickup and Drop", booking.TMPickupDrop);
        booking.findViewById(R.id.btn_next).performClick();
        // With pickup and drop chosen, Next needs a pickup time.
        assertEquals("Please select a pickup time.", ShadowToast.getTextOfLatestToast());
        pickTime(booking, R.id.ll_picktime_picker, 16, 30);
        // 16:30 is outside the pickup hours, even though 11:00 is inside the booking hours.
        assertEquals("Please choose a pickup time within working hours.", text(booking, R.id.tv_picktime_error));
        pickTime(booking, R.id.ll_picktime_picker, 11, 30);
        // 11:30 is within hours but after the 11:00 booking time.
        assertEquals("Pickup time must be before the booking time.", text(booking, R.id.tv_picktime_error));
        assertTrue(Bookings.of(USER).isEmpty());
    }

    @Test
    public void contactDetailsAreCheckedBeforeBooking() {
        // This account's profile leaves the mobile number editable, unlike USER's.
        AppRun.signIn(app, "asha.contact");
        Intent intent = new Intent(app, ContactInformationActivity.class)
                .putExtra(AppConstants.Companion.getINTENT_SERVICE_BOOKING(), new ServiceBookingBody());
        ContactInformationActivity contact = screens.open(ContactInformationActivity.class, intent);
        EditText mobile = contact.findViewById(R.id.et_mobileNo);
        AppRun.until("the profile", () -> "Asha".equals(text(contact, R.id.et_firstName)));
        assertTrue(mobile.isEnabled());
        mobile.setText("98123");
        // Five digits trip the length check. The ten-digit number after it trips the validity
        // check.
        assertEquals("Please enter a 10 digit mobile number.", ((TextInputLayout) contact.findViewById(R.id.il_mobileno)).getError().toString());
        mobile.setText("1234567890");
        assertEquals("Please enter a valid mobile number.", ((TextInputLayout) contact.findViewById(R.id.il_mobileno)).getError().toString());
        ((EditText) contact.findViewById(R.id.et_emailId)).setText("asha@mail");
        mobile.setText("9812345679");
        // The button turns on despite the malformed email, because the email is checked only when
        // the button is clicked.
        assertTrue(contact.findViewById(R.id.btn_confirm_booking).isEnabled());
        // A ten-digit number that fails the check, and eleven digits, keep the booking back.
        for (String wrong : new String[] {"1234567890", "98123456790"}) {
            mobile.setText(wrong);
            assertFalse(contact.findViewById(R.id.btn_confirm_booking).isEnabled());
        }
        mobile.setText("9812345679");
        contact.findViewById(R.id.btn_confirm_booking).performClick();
        assertEquals("Please enter a valid email id.", ((TextInputLayout) contact.findViewById(R.id.il_emailId)).getError().toString());
        assertTrue(Bookings.of("asha.contact").isEmpty());
    }

    // ---------------------------------------------------------------------------------------------

    /** Picks the first dealer shown for the profile city and its first open day; that day's index. */
    private static int pickDealerAndDay(ServiceBookingActivity booking) {
        RecyclerView dealers = dealers(booking);
        // The first dealer listed is expected to be this one.
        assertEquals("Sahyadri Motors", text(dealers.getChildAt(0), R.id.tvServiceCenter));
        dealers.getChildAt(0).findViewById(R.id.root_layout).performClick();
        assertEquals(View.VISIBLE, booking.findViewById(R.id.cvBookingTime).getVisibility());
        return pickFirstOpenDay(booking);
    }

    /** The dealers of the profile city, once the vehicle's service types have come too. */
    private static RecyclerView dealers(ServiceBookingActivity booking) {
        RecyclerView dealers = booking.findViewById(R.id.rvServiceCenters);
        // The dealer list and the type spinner load separately, so both are waited for.
        AppRun.until("the dealers", () -> dealers.getChildCount() > 0
                && ((Spinner) booking.findViewById(R.id.spinner_ServiceTypes)).getCount() > 1);
        return dealers;
    }

    /**
     * Returns the index of the first day that is neither a weekly off nor a public holiday, after
     * choosing it and checking the screen recorded its server date.
     */
    private static int pickFirstOpenDay(ServiceBookingActivity booking) {
        List<DateModel> dates = dates(booking);
        int day = 0;
        while (dates.get(day).isWeeklyOff() || dates.get(day).isPublicHoliday()) {
            day++;
        }
        clickDate(booking, day);
        assertEquals(dates.get(day).getServerDate(), booking.selectedBookingDate);
        return day;
    }

    private static List<DateModel> dates(ServiceBookingActivity booking) {
        // Reads the strip's own DateModel list, the same one the strip draws from.
        return ((DateAdapter) ((RecyclerView) booking.findViewById(R.id.recycler_view)).getAdapter()).getDates();
    }

    /** Clicks a day of a booking screen's date strip (this one's or the edit screen's). */
    public static void clickDate(Activity booking, int position) {
        // Used by other booking screens too, so it takes any Activity with the same strip ids.
        RecyclerView strip = booking.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition is null for a position that is not laid out. The scroll
        // and the idle bring the day on screen first.
        strip.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.root_layout).performClick();
    }

    /**
     * Public for the same reuse as clickDate. Hour is 0–23, and the idle lets the screen's time
     * listener run before any check.
     */
    public static void pickTime(Activity booking, int picker, int hour, int minute) {
        booking.findViewById(picker).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a booking time; the service type spinner once the types asked for again have come. */
    private static Spinner bookingTime(ServiceBookingActivity booking, int hour, int minute) {
        Spinner types = booking.findViewById(R.id.spinner_ServiceTypes);
        // The adapter in place before the pick. Its count already exceeds one, so only a new
        // adapter instance shows the types were loaded again.
        Object before = types.getAdapter();
        pickTime(booking, R.id.ll_time_picker, hour, minute);
        AppRun.until("the service types", () -> types.getAdapter() != before && types.getCount() > 1);
        return types;
    }

    /**
     * Selects every entry whose text matches, so the last match wins, then idles so the selection
     * listener runs.
     */
    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent as the other screen gets it: through a parcel, its lists copied. */
    private static Intent delivered(Intent intent) {
        // Writes the intent and rewinds to position 0 before reading it back, so the copy is
        // rebuilt from the parcel rather than shared. The parcel is recycled once the copy exists.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
