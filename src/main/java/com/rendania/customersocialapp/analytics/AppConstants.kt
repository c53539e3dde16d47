/*
 * Collects the string keys and fixed values that screens share, in one companion object, plus one
 * mutable process-wide flag recording whether the app is in the background. The values are plain
 * vals rather than const, so Java reaches them through the Companion getters. Some groups combine:
 * each date-time format is its date and time formats joined by a space, and REQUEST_RUNNING_REPAIR
 * repeats the value held in RequestCodes.
 */
package com.rendania.customersocialapp.analytics

/**
 * App-wide keys and values: intent extras, push screen names, booking values, date formats,
 * regular expressions and preference names.
 */
class AppConstants {

    companion object {

        // Intent extras
        val INTENT_BOOKING_INFO = "intent_booking_info"
        /**
         * Each extra key is its constant's name in lower case. The keys must stay distinct,
         * because two extras under one key overwrite each other in an Intent's Bundle.
         */
        val INTENT_EXTRA_NUMBER = "intent_extra_number"
        val INTENT_FORGOT = "intent_forgot"
        val INTENT_FORGOT_ID = "intent_forgot_id"
        val INTENT_FORGOT_OTP = "intent_forgot_otp"
        val INTENT_FORGOT_PASSWORD = "intent_forgot_password"
        val INTENT_GURU_DETAILS = "intent_guru_details"
        val INTENT_GURU_DETAILS_TITLE = "intent_guru_details_title"
        val INTENT_HOURLY_LABOUR_RATE = "intent_hourly_labour_rate"
        val INTENT_LAST_CONCERN = "intent_last_concern"
        val INTENT_LAST_CONCERN_VEHICLE = "intent_last_concern_vehicle"
        val INTENT_MY_BOOKING_DETAILS = "intent_my_booking_details"
        val INTENT_POST_SERVICE_DETAILS = "intent_post_service_details"
        val INTENT_POST_SERVICE_VEHICLE = "intent_post_service_vehicle"
        val INTENT_PROBLEM_AREA = "intent_problem_area"
        val INTENT_PROBLEM_DESC = "intent_problem_desc"
        val INTENT_PROFILE = "intent_profile"
        val INTENT_REGISTER = "intent_register"
        val INTENT_REMINDER = "intent_reminder"
        val INTENT_REMINDER_FLAG = "intent_reminder_flag"
        val INTENT_REMINDER_VEHICLE = "intent_reminder_vehicle"
        val INTENT_RSA_ADDRESS = "intent_rsa_address"
        val INTENT_RSA_LATITUDE = "intent_rsa_latitude"
        val INTENT_RSA_LONGITUDE = "intent_rsa_longitude"
        val INTENT_SERVICE_BOOKING = "intent_service_booking"
        val INTENT_SERVICE_CENTER_DETAILS = "intent_service_center_details"
        val INTENT_SERVICE_CENTER_DETAILS_TITLE = "intent_service_center_details_title"
        val INTENT_SERVICE_HISTORY_DETAILS = "intent_service_history_details"
        val INTENT_TRANSACTION_DESCRIPTION = "intent_transaction_description"
        val INTENT_USER_ID = "intent_user_id"
        val INTENT_VEHICLE_CUSTOMER_DETAILS = "intent_vehicle_customer_details"
        val INTENT_VEHICLE_DETAILS = "intent_vehicle_details"
        val INTENT_VEHICLE_REG_OTP = "intent_vehicle_reg_otp"

        // Push notifications: the "notif_screen" data key and the screens it names
        val KEY_N_SCREEN = "notif_screen"
        /**
         * Each screen value is its constant's name without the N_ prefix, in lower case.
         */
        val N_COMPLAINT_REGISTRATION = "complaint_registration"
        val N_CUSTOMER_DETAILS = "customer_details"
        val N_DEALER_LOCATOR = "dealer_locator"
        val N_GENERIC_FEEDBACK = "generic_feedback"
        val N_INFO_AND_UPDATES = "info_and_updates"
        val N_LAST_CONCERN = "last_concern"
        val N_MAINTENANCE_COST = "maintenance_cost"
        val N_MAINTENANCE_TIPS = "maintenance_tips"
        val N_PSF_FEEDBACK = "psf_feedback"
        val N_REMINDER = "reminder"
        val N_SERVICE_BOOKING = "service_booking"
        val N_SERVICE_BOOKING_HISTORY = "service_booking_history"
        val N_SERVICE_HISTORY = "service_history"
        val N_VEHICLE_DETAILS = "vehicle_details"
        val N_VEHICLE_REGISTRATION = "vehicle_registration"

        // Booking
        val BOOKING_NOT_REQUIRED = "Not Required"
        val BOOKING_PICK = "Pickup"
        val BOOKING_DROP = "Drop"
        val BOOKING_PICKDROP = "Pickup and Drop"
        val MSV_FLAG = "Y"
        // Booking windows, in SERVER_TIME_FORMAT
        val BOOKING_START_TIME = "09:00:00"
        /**
         * The booking window runs 09:00:00 to 18:00:00, nine hours, and the pickup window closes
         * two hours earlier, at 16:00:00. The zero-padded 24-hour form also sorts correctly when
         * compared as plain strings.
         */
        val BOOKING_START_END = "18:00:00"
        val BOOKING_START_PICKTIME = "09:00:00"
        val BOOKING_START_PICKEND = "16:00:00"

        // Date formats: the server's date and time joined by a space make its date-time, and the
        // same holds for the display formats
        val SERVER_DATE_FORMAT = "MM/dd/yyyy"
        val SERVER_TIME_FORMAT = "HH:mm:ss"
        val SERVER_DATETIME_FORMAT = "MM/dd/yyyy HH:mm:ss"
        val DISPLAY_DATE_FORMAT = "dd MMM yyyy"
        /**
         * hh is the 12-hour clock and a is the AM/PM marker, while the server's HH is 24-hour. In
         * every pattern here MM is the month and mm is minutes.
         */
        val DISPLAY_TIME_FORMAT = "hh:mm a"
        val DISPLAY_DATETIME_FORMAT = "dd MMM yyyy hh:mm a"
        val HOLIDAY_DATE_FORMAT = "yyyy-MM-dd"

        // Whole-string patterns for Pattern.matches
        val REGEX_ONE_CAPS = ".*[A-Z].*"
        /**
         * Pattern.matches needs the whole string to match, hence the .* on both sides. Each of
         * these first four passes when at least one character of its class appears anywhere, so
         * "abc1" passes REGEX_DIGITS.
         */
        val REGEX_ONE_SMALL = ".*[a-z].*"
        val REGEX_DIGITS = ".*[0-9].*"
        val REGEX_SPECIAL_CHARACTER = ".*[^A-Za-z0-9\\s].*"
        /**
         * The extension test is case-sensitive and needs at least one character before the dot, so
         * "photo.JPG" and ".png" both fail.
         */
        val REGEX_IMAGE = ".+\\.(jpg|jpeg|png|gif|bmp|webp)"
        val REGEX_TEXT_FILE = ".+\\.(pdf|txt|doc|docx)"

        // Document folders and tags
        val rootDirName = "/MyDocuments"
        val TAG_AADHAR = "Aadhar"
        val TAG_PAN = "Pan"
        val TAG_LICENCE = "Licence"
        val TAG_PASSPORT = "Passport"
        val TAG_OTHER = "Other"
        val TAG_PUC = "PUC"
        val TAG_RC = "RC"
        val TAG_VOTHER = "VehicleOther"

        // Login file
        val LOGIN_FILE = "LoginFile"
        val PIN = "pin"
        val PIN_FLAG = "pin_flag"

        val HELP_DESK_NUMBER = "18001234567"
        /**
         * Both help-desk numbers hold the same value.
         */
        val RSA_HELP_DESK_NUMBER = "18001234567"
        val FORCE_UPDATE_KEY = "force-update"
        val ALL_YEARS = "All"
        val CONCERN_CHART_LIMIT = 500
        val SPLASH_TIME_OUT = 2000L
        /**
         * Refers to RequestCodes, so both names give the code 101.
         */
        val REQUEST_RUNNING_REPAIR = RequestCodes.REQUEST_RUNNING_REPAIR

        /**
         * Starts false on every process start and changes only through setAppInBackground.
         */
        private var appInBackground = false

        fun isAppInBackground(): Boolean = appInBackground

        fun setAppInBackground(value: Boolean) {
            appInBackground = value
        }
    }
}
