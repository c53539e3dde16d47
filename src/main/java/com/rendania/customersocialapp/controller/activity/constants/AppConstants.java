/*
 * Shared constants for the app: date-pattern parts, status and record-type labels, month
 * abbreviations, integer layout values and lookup key names. As interface fields, each one is
 * implicitly public, static and final.
 */
package com.rendania.customersocialapp.controller.activity.constants;

public interface AppConstants {

    /**
     * The pattern orders the fields as month, day, then four-digit year, so month 3 and day 7
     * format as "03/07/" followed by the year. DAY, MONTH and YEAR are the separate parts of this
     * pattern.
     */
    String DATE_FORMAT = "MM/dd/yyyy";
    String DAY = "dd";
    String MONTH = "MM";
    String YEAR = "yyyy";

    String TIME_DUESERVICE = "Due";
    String TIME_LAPSED = "Lapsed";
    String TIME_UPTODATE = "Up to date";



    String TYPE_SERVICE_BOOKING = "Service Booking";
    String TYPE_SERVICE_HISTORY = "Service History";

    String TYPE_REMINDERS = "Reminders";

    String TYPE_INSURANCE = "Insurance";



    String TYPE_WARRANTY = "Warranty";

    String TYPE_EXTWARRANTY = "Extended Warranty";

    String TYPE_AMC = "AMC";
    String TYPE_AGREEMENT = "Agreement";

    /**
     * The array is indexed from zero, so MONTHS[0] is "JAN" and MONTHS[11] is "DEC". "SEPT" is the
     * only four-letter entry.
     */
    String[] MONTHS = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEPT", "OCT", "NOV", "DEC"};
    String FLAG_WELCOME = "Welcome";


    int PADDING_FLAG = 28;
    int DIST_BUILDING_AND_FLAG = 20;
    int MONTH_TEXT_SIZE = 10;
    int MONTH_TEXT_BOTTOM_PADDING = 50;
    int MONTHS_PER_SCREEN = 4;

    String KEY_LABLE = "lable";
    String KEY_MODEL = "model";
    String KEY_VEHICLELIFE = "vehicleLife";
    String KEY_STATUS = "status";
    String KEY_CARINFO = "carInfo";
    String KEY_DATE = "date";
    String KEY_ENGINE = "engine";
    String KEY_REGISTERED_ON = "registeredOn";
    String KEY_FLAGS = "flags";
    String KEY_FLAG_ID = "id";
    String KEY_VEHICLE_NAME = "name";







}
