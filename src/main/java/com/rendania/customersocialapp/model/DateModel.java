package com.rendania.customersocialapp.model;

/**
 * One selectable booking day: its day of month, weekday and month as shown, the date in the
 * server's format, whether it is a public holiday (with the holiday's summary) or the centre's
 * weekly off, and whether it is the selected day.
 */
public final class DateModel {

    private final String date;
    private final String day;
    private final String month;
    private final String serverDate;
    private final boolean isPublicHoliday;
    private final String summary;
    private final boolean isWeeklyOff;
    /**
     * This is the only mutable field. The selection moves between days, while everything else is
     * fixed at construction.
     */
    private boolean isChecked;

    /**
     * No argument is checked: nulls are stored and returned as given. Holiday and weekly off are
     * independent flags, and both may be true.
     */
    public DateModel(String date, String day, String month, String serverDate, boolean isPublicHoliday, String summary, boolean isWeeklyOff, boolean isChecked) {
        this.date = date;
        this.day = day;
        this.month = month;
        this.serverDate = serverDate;
        this.isPublicHoliday = isPublicHoliday;
        this.summary = summary;
        this.isWeeklyOff = isWeeklyOff;
        this.isChecked = isChecked;
    }

    public final String getDate() {
        return date;
    }

    public final String getDay() {
        return day;
    }

    public final String getMonth() {
        return month;
    }

    public final String getServerDate() {
        return serverDate;
    }

    public final boolean isPublicHoliday() {
        return isPublicHoliday;
    }

    public final String getSummary() {
        return summary;
    }

    public final boolean isWeeklyOff() {
        return isWeeklyOff;
    }

    public final boolean isChecked() {
        return isChecked;
    }

    public final void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
