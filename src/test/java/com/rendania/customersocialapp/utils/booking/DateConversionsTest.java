/*
 * Tests AppUtils' converters between the server's MM/dd/yyyy and HH:mm:ss forms and the screens'
 * dd MMM yyyy and hh:mm a forms. This includes the empty or null results for input that does not
 * parse. It also tests DateUtils.getNextDays, which lists booking days starting tomorrow, with
 * holidays and the weekly off marked.
 */
package com.rendania.customersocialapp.utils.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rendania.customersocialapp.model.DateModel;
import com.rendania.customersocialapp.model.responses.e.End;
import com.rendania.customersocialapp.model.responses.e.HolidayItem;
import com.rendania.customersocialapp.model.responses.e.Start;
import com.rendania.customersocialapp.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The date conversions between the server's formats and the screens', and the booking days. */
@RunWith(RobolectricTestRunner.class)
public class DateConversionsTest {

    @Before
    public void englishDevice() {
        // Without a fixed default locale, month abbreviations and the AM/PM marker would follow
        // the JVM's locale, and the expected strings could differ from machine to machine.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void serverDateTimeShowsAsDisplayDateAndTime() {
        // For example, 12/25/2026 14:30:00 gives 25 Dec 2026 for display, 02:30 PM for the time
        // (14 minus 12), and 12/25/2026 as the booking date.
        assertEquals("25 Dec 2026", AppUtils.Companion.convertServerDate("12/25/2026 14:30:00"));
        assertEquals("02:30 PM", AppUtils.Companion.convertBookingTime("12/25/2026 14:30:00"));
        assertEquals("12/25/2026", AppUtils.Companion.convertBookingDate("12/25/2026 14:30:00"));
        assertEquals("25 Dec 2026", AppUtils.Companion.convertVehicleServerDate("12/25/2026"));
    }

    @Test
    public void displayDateAndTimeAreSentInTheServerFormat() {
        assertEquals("12/25/2026", AppUtils.Companion.convertSendServerDate("25 Dec 2026"));
        // In the reverse direction, 02:30 PM becomes 14:30:00, with the seconds written as 00.
        assertEquals("14:30:00", AppUtils.Companion.convertSendServerTime("02:30 PM"));
    }

    @Test
    public void invalidOrEmptyInputGivesNoDate() {
        // An ISO date does not match the expected pattern, so the converter returns an empty
        // string rather than throwing; convertDateFormat returns null instead for a value that
        // does not parse.
        assertEquals("", AppUtils.Companion.convertServerDate("2026-12-25"));
        assertEquals("", AppUtils.Companion.convertBookingDate(""));
        assertEquals("", AppUtils.Companion.convertSendServerDate("12/25/2026"));
        assertNull(AppUtils.Companion.convertDateFormat("MM/dd/yyyy", "dd MMM yyyy", "tomorrow"));
    }

    @Test
    public void nextDaysRunFromTomorrowAndMarkHolidaysAndWeeklyOffs() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 3);
        // The holiday is three days from today, so in a list that starts tomorrow it sits at index
        // 2; its start and end are the same yyyy-MM-dd day.
        String holiday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        List<DateModel> days = DateUtils.getNextDays("Sunday",
                Collections.singletonList(new HolidayItem(new End(holiday), new Start(holiday), "Festival", "public")));

        // The list has 17 entries, and the first one is tomorrow's date in the server's MM/dd/yyyy
        // form.
        assertEquals(17, days.size());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(tomorrow.getTime()), days.get(0).getServerDate());
        for (int i = 0; i < days.size(); i++) {
            DateModel model = days.get(i);
            assertEquals(i == 2, model.isPublicHoliday());
            assertEquals(i == 2 ? "Festival" : "", model.getSummary());
            // tomorrow moves forward with the loop, so it holds entry i's date; only Sundays, the
            // weekly off passed in, may be marked.
            assertEquals(tomorrow.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY, model.isWeeklyOff());
            tomorrow.add(Calendar.DATE, 1);
        }
    }
}
