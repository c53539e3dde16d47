/*
 * Holds fixed labels, sizes and date patterns and hands them out through argument-free getters on
 * one shared Companion object. The status labels, record type names, layout numbers and date
 * pieces are private constants. Callers reach them only through calls such as
 * ServiceConstants.Companion.getDATE_FORMAT(). No field is reassigned after the class loads.
 */
package com.rendania.customersocialapp.analytics;

/**
 * @description Constant Values which are used in different classes
 */
public interface ServiceConstants {
    public static final class Companion {

        /**
         * Created once, when Companion is loaded. The private constructor keeps this the only
         * instance that this code creates.
         */
        static final Companion $$INSTANCE = new Companion();

        /**
         * Twelve month labels in calendar order, starting at index 0. All are three letters except
         * "SEPT", so a fixed three-character width would cut that entry.
         */
        private static final String[] MONTHS = new String[]{"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEPT", "OCT", "NOV", "DEC"};
        private static final String TIME_DUESERVICE = "Due";
        private static final String TIME_LAPSED = "Lapsed";
        private static final String TIME_UPTODATE = "Up to date";
        private static final String FLAG_WELCOME = "Welcome";
        private static final String TYPE_EXTWARRANTY = "Extended Warranty";
        private static final String TYPE_WARRANTY = "Warranty";
        private static final String TYPE_INSURANCE = "Insurance";
        private static final String TYPE_AMC = "AMC";
        private static final String TYPE_AGREEMENT = "Agreement";
        private static final String TYPE_SERVICE_BOOKING = "Service Booking";
        private static final String TYPE_SERVICE_HISTORY = "Service History";
        private static final String TYPE_REMINDERS = "Reminders";
        /**
         * Plain int values with no unit given here; what each means rests on the code that reads
         * it.
         */
        private static final int PADDING_FLAG = 28;
        private static final int MONTH_TEXT_SIZE = 10;
        private static final int MONTH_TEXT_BOTTOM_PADDING = 50;
        private static final int DIST_BUILDING_AND_FLAG = 20;
        private static final int MONTHS_PER_SCREEN = 4;
        private static final String DAY = "dd";
        private static final String MONTH = "MM";
        private static final String YEAR = "yyyy";
        /**
         * Joins the MONTH, DAY and YEAR patterns with slashes, month first: day 5 of month 3 comes
         * out as "03/05/" followed by the four-digit year.
         */
        private static final String DATE_FORMAT = "MM/dd/yyyy";

        private Companion() {}

        public final String[] getMONTHS() {
            return MONTHS;
        }

        public final String getTIME_DUESERVICE() {
            return TIME_DUESERVICE;
        }

        public final String getTIME_LAPSED() {
            return TIME_LAPSED;
        }

        public final String getTIME_UPTODATE() {
            return TIME_UPTODATE;
        }

        public final String getFLAG_WELCOME() {
            return FLAG_WELCOME;
        }

        public final String getTYPE_EXTWARRANTY() {
            return TYPE_EXTWARRANTY;
        }

        public final String getTYPE_WARRANTY() {
            return TYPE_WARRANTY;
        }

        public final String getTYPE_INSURANCE() {
            return TYPE_INSURANCE;
        }

        public final String getTYPE_AMC() {
            return TYPE_AMC;
        }

        public final String getTYPE_AGREEMENT() {
            return TYPE_AGREEMENT;
        }

        public final String getTYPE_SERVICE_BOOKING() {
            return TYPE_SERVICE_BOOKING;
        }

        public final String getTYPE_SERVICE_HISTORY() {
            return TYPE_SERVICE_HISTORY;
        }

        public final String getTYPE_REMINDERS() {
            return TYPE_REMINDERS;
        }

        public final int getPADDING_FLAG() {
            return PADDING_FLAG;
        }

        public final int getMONTH_TEXT_SIZE() {
            return MONTH_TEXT_SIZE;
        }

        public final int getMONTH_TEXT_BOTTOM_PADDING() {
            return MONTH_TEXT_BOTTOM_PADDING;
        }

        public final int getDIST_BUILDING_AND_FLAG() {
            return DIST_BUILDING_AND_FLAG;
        }

        public final int getMONTHS_PER_SCREEN() {
            return MONTHS_PER_SCREEN;
        }

        public final String getDAY() {
            return DAY;
        }

        public final String getMONTH() {
            return MONTH;
        }

        public final String getYEAR() {
            return YEAR;
        }

        public final String getDATE_FORMAT() {
            return DATE_FORMAT;
        }

    }

    /**
     * Exposes the single Companion instance on the interface, so callers reach every getter
     * through ServiceConstants.Companion.
     */
    public static final Companion Companion = ServiceConstants.Companion.$$INSTANCE;
}
