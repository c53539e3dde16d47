/*
 * Builds date entries for the coming days, each carrying display labels for day number, weekday
 * and month, the date in server format, a holiday flag with its summary, and a weekly-off flag.
 * Formatting goes through shared static SimpleDateFormat fields that getNextDays reads on every
 * call, so swapping one through its setter changes all later results. Day offsets come from
 * addDays. Holiday and weekly-off decisions are delegated to AppUtils using the server-format
 * string.
 */
package com.rendania.customersocialapp.utils;

import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.model.DateModel;
import com.rendania.customersocialapp.model.responses.e.HolidayItem;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class DateUtils {
    /**
     * Single instance through which the static getNextDays reaches the private addDays.
     */
    public static final DateUtils INSTANCE = new DateUtils();
    private static SimpleDateFormat sdfMonth = new SimpleDateFormat("MMM", Locale.getDefault());
    private static SimpleDateFormat sdfDate = new SimpleDateFormat("dd", Locale.getDefault());

    private DateUtils() {
    }

    /**
     * Shifts by calendar field 5 (Calendar.DATE), so the calendar handles month and year rollover,
     * e.g. 31 January plus 1 gives 1 February; the time of day carries over from the input.
     */
    private Date addDays(Date date, int days) {
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(date);
        gregorianCalendar.add(5, days);
        Date result = gregorianCalendar.getTime();
        Intrinsics.checkNotNullExpressionValue(result, "cal.time");
        return result;
    }

    /**
     * Same as addDays with the count negated, so subtractDays(d, 3) equals addDays(d, -3).
     */
    private Date subtractDays(Date date, int days) {
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(date);
        gregorianCalendar.add(5, -days);
        Date result = gregorianCalendar.getTime();
        Intrinsics.checkNotNullExpressionValue(result, "cal.time");
        return result;
    }

    /**
     * Builds the 17 days following today, marking holidays (with their summary) and weekly offs.
     */
    public static ArrayList<DateModel> getNextDays(String weeklyOff, List<HolidayItem> holidayList) {
        Intrinsics.checkNotNullParameter(weeklyOff, "weeklyOff");
        Intrinsics.checkNotNullParameter(holidayList, "holidayList");
        ArrayList<DateModel> list = new ArrayList<>();
        // Captured once so all 17 offsets count from the same instant, even if the loop runs
        // across midnight.
        Date date = new Date();

        boolean isWeeklyOff;
        // Starts at 1, so today is left out and the entries run from tomorrow through today plus
        // 17.
        for (int i = 1; i <= 17; ++i) {
            Date newDate = INSTANCE.addDays(date, i);
            String month = sdfMonth.format(newDate);
            Intrinsics.checkNotNullExpressionValue(month, "sdfMonth.format(newDate)");
            String day = sdfDate.format(newDate);
            Intrinsics.checkNotNullExpressionValue(day, "sdfDate.format(newDate)");
            String dayOfWeek = sdfDay.format(newDate);
            Intrinsics.checkNotNullExpressionValue(dayOfWeek, "sdfDay.format(newDate)");
            // Only this server-format string is passed to the holiday and weekly-off checks, never
            // the display labels.
            String dateStr = sdfServerDate.format(newDate);
            Intrinsics.checkNotNullExpressionValue(dateStr, "sdfServerDate.format(newDate)");
            String summary;
            boolean hasHoliday;
            int holidayPos = 0;
            Iterator<HolidayItem> iterator = holidayList.iterator();

            boolean isHoliday;
            // Linear search that stops at the first holiday whose start date matches; holidayPos
            // counts the skipped items, so a match on the third item leaves it at 2, which then
            // indexes that same holiday. With no match or an empty list, isHoliday ends false and
            // holidayPos goes unused.
            while(true) {
                if (iterator.hasNext()) {
                    HolidayItem it = iterator.next();
                    if (!AppUtils.Companion.isHoliday(dateStr, it.getStart().getDate())) {
                        ++holidayPos;
                        continue;
                    }

                    isHoliday = true;
                    break;
                }

                isHoliday = false;
                break;
            }

            if (isHoliday) {
                summary = holidayList.get(holidayPos).getSummary();
                hasHoliday = true;
            } else {
                summary = "";
                hasHoliday = false;
            }

            // An empty weeklyOff skips the AppUtils check and marks no day as a weekly off.
            if (!weeklyOff.equals("")) {
                isWeeklyOff = AppUtils.Companion.isWeeklyOff(dateStr, weeklyOff);
            } else {
                isWeeklyOff = false;
            }

            DateModel dateModel = new DateModel(day, dayOfWeek, month, dateStr, hasHoliday, summary, isWeeklyOff, false);
            list.add(dateModel);
        }

        return list;
    }

    public final SimpleDateFormat getSdfDate() {
        return sdfDate;
    }

    /**
     * Replaces the shared formatter for every later getNextDays call; a null argument is rejected
     * with an exception.
     */
    public final void setSdfDate(SimpleDateFormat sdfDate) {
        Intrinsics.checkNotNullParameter(sdfDate, "<set-?>");
        DateUtils.sdfDate = sdfDate;
    }

    public final SimpleDateFormat getSdfDay() {
        return sdfDay;
    }

    public final void setSdfDay(SimpleDateFormat sdfDay) {
        Intrinsics.checkNotNullParameter(sdfDay, "<set-?>");
        DateUtils.sdfDay = sdfDay;
    }

    /**
     * Static initializers run in file order at class load, before any getNextDays call can happen,
     * so declaring these formatters after the methods does not leave them unset.
     */
    private static SimpleDateFormat sdfDay = new SimpleDateFormat("E", Locale.getDefault());

    public final SimpleDateFormat getSdfMonth() {
        return sdfMonth;
    }

    public final void setSdfMonth(SimpleDateFormat sdfMonth) {
        Intrinsics.checkNotNullParameter(sdfMonth, "<set-?>");
        DateUtils.sdfMonth = sdfMonth;
    }

    public final SimpleDateFormat getSdfServerDate() {
        return sdfServerDate;
    }

    public final void setSdfServerDate(SimpleDateFormat sdfServerDate) {
        Intrinsics.checkNotNullParameter(sdfServerDate, "<set-?>");
        DateUtils.sdfServerDate = sdfServerDate;
    }
    /**
     * Its pattern comes from AppConstants, so the date strings it produces follow whatever server
     * format that constant defines.
     */
    private static SimpleDateFormat sdfServerDate = new SimpleDateFormat(AppConstants.Companion.getSERVER_DATE_FORMAT(), Locale.getDefault());
}
