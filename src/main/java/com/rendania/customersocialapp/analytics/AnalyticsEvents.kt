/*
 * Defines the event names, screen names and parameter keys used for app analytics, plus helpers
 * that send them to Firebase Analytics through the shared App.mFirebaseAnalytics instance. Each
 * logging helper builds a fresh Bundle, puts the caller's label under one fixed parameter key, and
 * logs it under the name the caller passes. As a result, a screen constant usually becomes the
 * event name and an EVENT_ constant becomes the parameter value. Failed API calls take their own
 * path, which shortens the request URL before logging. That shared analytics instance must be
 * ready before any helper sends an event.
 */
package com.rendania.customersocialapp.analytics

import android.content.Context
import android.os.Bundle
import com.rendania.customersocialapp.App
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Has no instance state; all constants and helpers live in the companion object, so Kotlin callers
 * reach them statically, for example AnalyticsEvents.trackAnalyticsClickEvent(...).
 */
class AnalyticsEvents {
    /** Event names of the booking confirmation. */
    object ConfirmYype {
        const val FinalServiceBooking = "Final_Service_Booking"
    }

    /**
     * Global Tracker Instance
     */

    companion object AnalyticsTracker {
        /** Java callers reach the tracker as AnalyticsEvents.Companion. */
        @JvmField val Companion = this

        /**
         * Private parameter keys. Callers choose only the value, and each helper fixes which key
         * that value goes under. button_clicked is shared by four helpers: the click, details,
         * login and trackFirebaseEvent helpers.
         */
        private const val ANALYTICS_KEY_BUTTON_CLICKED: String = "button_clicked"
        private const val ANALYTICS_KEY_COST_CAL_SERVICE_TYPE: String = "cost_calculator_service_type"
        private const val ANALYTICS_KEY_SERVICE_BOOKING_TYPE: String = "service_booking_type"
        private const val ANALYTICS_KEY_MY_BOOKING_TYPE: String = "my_booking_type"
        private const val ANALYTICS_KEY_NOTIFICATION_TYPE: String = "notification_type"
        /**
         * Used as the event name itself by trackAPI, not as a parameter key, so every failed API
         * call is counted under one event.
         */
        private const val ANALYTICS_KEY_FAILED_API: String = "failed_api"
        private const val ANALYTICS_KEY_ERROR_CODE = "error_code"
        private const val ANALYTICS_KEY_API_NAME: String = "api_name"
        private const val ANALYTICS_KEY_FEEDBACK_RELATED_TO: String = "feedback_related_to"
        /**
         * Public screen names are meant for the screen_name argument of the helpers, which passes
         * it to logEvent as the event name.
         */
        const val ANALYTICS_SCREEN_LOGIN = "Login_Screen"

        /**
         * Public button labels, passed as btn_name and stored as a parameter value under whatever
         * key the chosen helper uses.
         */
        const val EVENT_ABOUT_US = "about_us"
        const val EVENT_ADD_PREFERRED_DEALER = "favourite_dealer"
        const val EVENT_OPEN_PREFERRED_DEALER = "open_favourite_dealer"
        const val EVENT_BOOK_SERVICE = "book_Service"
        const val EVENT_CALL_DEALER = "call_dealer"
        const val EVENT_CALL_HELP_DESK = "call_help_desk"
        const val EVENT_CHANGE_ID = "change_id"
        const val EVENT_CONTACT_US = "contact_us"
        const val EVENT_COST_CALCULATOR = "cost_calculator"
        const val EVENT_DOCUMENT = "documents"

        const val ANALYTICS_SCREEN_PROFILE = "My_Profile_Screen"
        const val EVENT_EDIT_REMINDER = "edit_reminder"
        const val EVENT_FORGOT_PASSWORD = "forgot_password"
        const val ANALYTICS_SCREEN_FORGOT_ID_PASS = "Forgot_id_Screen"
        const val EVENT_FORGOT_USER_ID = "forgot_user_id"


        const val EVENT_INFO_UPDATES = "info_and_updates"
        const val EVENT_GENERIC_FEEDBACK = "generic_feedback"
        const val EVENT_LAST_CONCERN_FEEDBACK = "last_concern"

        const val EVENT_LOGIN = "login"
        const val EVENT_LOGOUT = "logout"
        const val EVENT_MY_PROFILE = "my_profile"

        const val EVENT_VEHICLE_FINDER = "vehicle_finder"
        const val EVENT_VEHICLE_REGISTRATION = "vehicle_registration"
        const val ANALYTICS_SCREEN_VEHICLE_REGISTRATION_SCREEN = "VehicleRegistration_Screen"
        const val EVENT_PARTS_LOCATOR = "parts_locator"
        const val EVENT_PRODUCT_INFO = "product_info"
        const val EVENT_GPS_TRIP_METER = "gps_trip_meter"
        const val EVENT_MAINTENANCE_TIPS = "maintenance_tips"
        const val EVENT_USER_MANUAL_DOWNLOAD = "download_userManual"

        const val EVENT_SHARE_DEALER = "share_dealer"
        const val EVENT_NAVIGATE_DEALER = "share_dealer_details"
        const val EVENT_SIGN_UP = "sign_up"
        const val EVENT_TERMS_CONDITIONS = "terms_conditions"
        const val EVENT_SUBMIT = "submit"

        const val ANALYTICS_SCREEN_SERVICE_BOOKINGS = "Service_Booking_Screen"
        const val EVENT_SERVICE_BOOKING_CALL = "service_booking_call"
        const val EVENT_SERVICE_BOOKING_PREFERRED = "preferred"
        const val EVENT_SERVICE_BOOKING_CEC = "cost_estimate_calculator"
        const val EVENT_SERVICE_BOOKING_RECENT = "recent"
        const val EVENT_SERVICE_BOOKING_FAV = "favourites"
        const val EVENT_SERVICE_BOOKING_CLICK = "service_booking_click"
        const val EVENT_SERVICE_BOOKING_ADD_PROBLEM = "add_problem"
        const val EVENT_SERVICE_BOOKING_ALL= "all"
        const val ANALYTICS_SCREEN_MY_BOOKINGS = "My_Booking_Screen"
        const val EVENT_MY_BOOKING_CALL = "my_booking_call"
        const val EVENT_MY_BOOKING_UPCOMING = "upcoming_booking"
        const val EVENT_MY_BOOKING_PAST = "past_booking"
        const val EVENT_MY_BOOKING_EDIT = "my_booking_edit"
        const val EVENT_MY_BOOKING_SET_REMINDER = "my_booking_set_reminder"
        const val EVENT_SET_REMINDER= "set_reminder"
        const val EVENT_MY_BOOKING_FILTER = "my_booking_filter"
        const val EVENT_MY_BOOKING_CANCEL = "my_booking_cancel"

        const val EVENT_RSA_CALL ="rsa_call"
        const val EVENT_RSA_CHANGE = "change"
        /**
         * Holds the same text as EVENT_SUBMIT, so the parameter value alone does not show which of
         * the two constants a caller used.
         */
        const val EVENT_RSA_SUBMIT = "submit"
        const val EVENT_RSA_SUBMIT_CALL = "submit_and_call"
        const val EVENT_RSA_SHARE = "share_your_current_location"

        const val ANALYTICS_SCREEN_NOTIFICATION_SCREEN = "Notification_Screen"
        const val ANALYTICS_SCREEN_NOTIFICATION_DRAWER = "Notification_Drawer_Screen"
        const val EVENT_NOTIFICATION_TYPE_INFORMATION ="information"
        const val EVENT_NOTIFICATION_TYPE_INBOX = "inbox"
        const val EVENT_NOTIFICATION_SEE_ALL = "see_all_notificaion"
        const val EVENT_NOTIFICATION_DELETE = "delete"
        const val EVENT_NOTIFICATION_DRAWER_CLOSE = "notification_drawer_close"
        const val EVENT_NOTIFICATION_DETAILS = "notification_details"

        const val EVENT_SEARCH_DEALER = "search_dealer"

        const val EVENT_TABBAR_MORE = "tabbar_more"
        const val EVENT_TABBAR_MY_CAR= "tabbar_my car"
        const val EVENT_TABBAR_SERVICE_CENTER = "tabbar_service center"
        const val EVENT_TABBAR_APRECIATION = "tabbar_appreciation"
        const val EVENT_TABBAR_FEEDBACK = "tabbar_feedback"

        const val EVENT_DELETE_REMINDER = "delete_reminder"
        const val EVENT_LETS_GET_STARTED = "lets_get_started"
        const val EVENT_REGIONAL_OFFICE_CALL = "regional_office_call"
        const val EVENT_TML_OFFICERS = "tml_officers"
        const val EVENT_QUERY_FEEDBACK_CALL = "query_call"
        const val EVENT_QUERY_FEEDBACK_EMAIL = "query_email"



        const val EVENT_DASHBOARD_RSA = "dashboard_rsa"
        const val EVENT_DASHBOARD_BOOK_SERVICE = "dashboard_book_service"
        const val EVENT_DASHBOARD_REMINDERS= "dashboard_reminders"
        const val EVENT_DASHBOARD_VEHICLE_DETAILS = "dashboard_vehicel_details"
        const val EVENT_DASHBOARD_CAR_NEXT = "dashboard_car_next"
        const val EVENT_DASHBOARD_CAR_PREVIOUS = "dashboard_car_previous"
        const val EVENT_DASHBOARD_CALL_LAST_JC = "dashboard_call_last_jc"
        const val EVENT_DASHBOARD_DUE_REMINDERS = "dashboard_due_reminders"
        const val EVENT_DASHBOARD_BOOK_DUE_SERVICE = "dashboard_book_due_service"
        const val EVENT_DASHBOARD_MAINTENANCE_TIPS = "dashboard_maintenance_tips"
        const val EVENT_DASHBOARD_MAINTENANCE_COST = "dashboard_maintenance_cost"
        const val EVENT_DASHBOARD_SERVICE_HISTORY = "dashboard_service_history"
        const val EVENT_DASHBOARD_COST_CALCULATOR = "dashboard_cost_calculator"
        const val EVENT_DASHBOARD_MY_BOOKINGS = "dashboard_my_bookings"
        const val EVENT_DASHBOARD_FEEDBACK = "dashboard_feedback"
        const val EVENT_DASHBOARD_NOTIFICATION = "dashboard_notification"
        const val EVENT_DASHBOARD_ADD_VEHICLE = "dashboard_add_vehicle"



        /**
         * Public parameter keys for user details. They are filled by
         * trackAnalyticsEventWithDetails, and PROPERTY_USERNAME also by trackAnalyticsLoginEvent.
         */
        const val PROPERTY_USERNAME = "usename"
        const val PROPERTY_MOBILE = "mobile"
        const val PROPERTY_REGION = "region"
        const val PROPERTY_OS_TYPE = "osType"
        /**
         * Fixed value for the osType key; both user-detail helpers write it, so each of their
         * events carries the same platform tag.
         */
        const val PROPERTY_OS_TYPE_VALUE = "android"


        const val EVENT_POST_SERVICE_FEEDBACK = "post_service"


        const val EVENT_COST_CAL_RESET = "reset"
        const val EVENT_COST_CAL_EMAIL = "email"

        const val EVENT_COST_CAL_PAID_SERVICE = "paid_service"
        const val EVENT_COST_CAL_FREE_SERVICE = "free_service"
        const val EVENT_COST_CAL_RUNNING_REPAIR = "running_repairs"
        const val EVENT_COST_BOOK_SERVICE = "book_service"
        const val EVENT_COST_CAL_ADD_MORE_REPAIRS = "add_more_repairs"


        const val EVENT_PRODUCT_INFO_DOWNLOAD = "download_pdf"
        const val EVENT_PRODUCT_INFO_VISIT_WEBSITE = "visit_website"
        const val EVENT_USER_NAME_HINT = "user_name_hint"
        const val EVENT_REG_HELP_CALL = "help_call"
        const val EVENT_REG_HELP_EMAIL = "help_email"



        const val ANALYTICS_SCREEN_DASHBOARD = "Dashboard_Screen"
        const val ANALYTICS_SCREEN_DOCUMENT = "Document_screen"
        const val ANALYTICS_SCREEN_MAINTENANCE_TIPS = "Maintenance_Tips_screen"

        const val ANALYTICS_SCREEN_SIGN_UP = "Signup_Screen"
        const val ANALYTICS_SCREEN_SETMPIN = "SetMpin Screen"

        const val ANALYTICS_SCREEN_RSA = "RoadSide_Assistance_Screen"
        const val ANALYTICS_SCREEN_REMINDERS = "Reminders_Screen"

        const val ANALYTICS_SCREEN_PRODUCT_INFO = "Product_Info_screen"
        const val ANALYTICS_SCREEN_INFO_UPDATE = "Info_Update_Screen"
        const val ANALYTICS_SCREEN_COST_CALCULATOR = "Cost_Calculator_Screen"
        const val ANALYTICS_SCREEN_TERMS_CONDITION = "Terms_Condition_screen"
        const val ANALYTICS_SCREEN_MORE = "More_Screen"
        const val ANALYTICS_SCREEN_FEEDBACK = "Feedback_Screen"
        const val ANALYTICS_SCREEN_SERVICE_CENTRE = "Service_Center_Screen"

        /**
         * Extract the URL and return trimmed string.
         * @param url
         */
        private fun getURL(url: String):String{
            // Starts empty, but one of the two branches always overwrites it before the return.
            var trimmedURL =""
            // The customer-app base begins with the shorter api base, so it is checked first.
            // Stripping the shorter base first would leave customer-app/ in front of the endpoint
            // path.
            if(url.contains("customer-app")){
                // Example: the customer-app base followed by login yields just login. A URL that
                // contains customer-app under some other base matches no text here and comes back
                // unchanged.
                trimmedURL= url.replace("https://api.backend.example/api/customer-app/", "")
            }else{
                // String.replace removes every occurrence of the base, not only a leading one. A
                // URL with neither base is returned as it was given.
                trimmedURL= url.replace("https://api.backend.example/api/", "")
            }
            return trimmedURL
        }
        /**
         * Track a failed API call as an analytics event.
         * @param apiURL API Url
         * @param errorCode API Error Code
         */
        fun trackAPI(apiURL: String, errorCode: String) {
            // The API name and error code travel together as parameters of one failed_api event,
            // so failures differ only by these two values.
            val params = Bundle()
            // The shortened path keeps the value to the endpoint part, which stays shorter than a
            // full address under Firebase Analytics' limit on parameter value length.
            params.putString(ANALYTICS_KEY_API_NAME, getURL(apiURL))
            params.putString(ANALYTICS_KEY_ERROR_CODE, errorCode)
            App.mFirebaseAnalytics.logEvent(ANALYTICS_KEY_FAILED_API, params)
        }

        /**
         * Logs screen_name as the event with the label under button_clicked. For example,
         * (ANALYTICS_SCREEN_LOGIN, EVENT_LOGIN) sends the event Login_Screen with button_clicked =
         * login.
         */
        fun trackAnalyticsClickEvent(screen_name: String, btn_name:String){
            val params = Bundle()
            params.putString(ANALYTICS_KEY_BUTTON_CLICKED, btn_name)
            App.mFirebaseAnalytics.logEvent(screen_name, params)
        }

        /**
         * Same shape as the click helper, but the label goes under cost_calculator_service_type.
         * This lets cost calculator choices be read apart from plain button clicks on the same
         * event name.
         */
        fun trackAnalyticsCostCalEvent(screen_name: String, btn_name:String){
            val params = Bundle()
            params.putString(ANALYTICS_KEY_COST_CAL_SERVICE_TYPE, btn_name)
            App.mFirebaseAnalytics.logEvent(screen_name, params)
        }

        /**
         * Puts user name, mobile and region beside the button label, plus a fixed osType of
         * android. All five parameters go into one event named by screen_name, and each string is
         * stored as given.
         */
        fun trackAnalyticsEventWithDetails(screen_name: String,btn_name:String, username:String, mobile:String,region:String){
            val params = Bundle()
            params.putString(ANALYTICS_KEY_BUTTON_CLICKED, btn_name)
            params.putString(PROPERTY_USERNAME, username)
            params.putString(PROPERTY_MOBILE, mobile)
            params.putString(PROPERTY_REGION, region)
            params.putString(PROPERTY_OS_TYPE, PROPERTY_OS_TYPE_VALUE)
            App.mFirebaseAnalytics.logEvent(screen_name, params)
        }
        
        /**
         * The label goes under feedback_related_to. For example, (ANALYTICS_SCREEN_FEEDBACK,
         * EVENT_GENERIC_FEEDBACK) sends Feedback_Screen with feedback_related_to =
         * generic_feedback.
         */
        fun trackAnalyticsFeedbackEvent(screen_name: String, btn_name:String){
            val params = Bundle()
            params.putString(ANALYTICS_KEY_FEEDBACK_RELATED_TO, btn_name)
            App.mFirebaseAnalytics.logEvent(screen_name, params)
        }

        /**
         * A narrower form of the details helper. It sends only the button label, user name and the
         * fixed osType, with no mobile or region.
         */
        fun trackAnalyticsLoginEvent(screen_name: String,btn_name:String, username:String){
            val params = Bundle()
            params.putString(ANALYTICS_KEY_BUTTON_CLICKED, btn_name)
            params.putString(PROPERTY_USERNAME, username)
            params.putString(PROPERTY_OS_TYPE, PROPERTY_OS_TYPE_VALUE)
            App.mFirebaseAnalytics.logEvent(screen_name, params)
        }

        /**
         * The label goes under my_booking_type, so booking-screen choices such as upcoming_booking
         * or past_booking are kept separate from button_clicked values.
         */
        fun trackAnalyticsMyBookingEvent(screen_name: String, btn_name:String){
            val params = Bundle()
            params.putString( ANALYTICS_KEY_MY_BOOKING_TYPE, btn_name)
            App.mFirebaseAnalytics.logEvent(screen_name, params)
        }

        /**
         * The label goes under notification_type, for example information or inbox, on the event
         * named by screen_name.
         */
        fun trackAnalyticsNotificatinType(screen_name: String, btn_name:String){
            val params = Bundle()
            params.putString(ANALYTICS_KEY_NOTIFICATION_TYPE, btn_name)
            App.mFirebaseAnalytics.logEvent(screen_name, params)
        }

        /**
         * Public text constants for callers. The three keys after them are private and are read
         * only by trackMoEngageEventsWithArgs.
         */
        const val FINAL_BOOKING_ENTRY = "final_booking_entry"
        const val FINAL_BOOKING_VALUE = "final_booking"
        private const val ANALYTICS_KEY_EVENT_VALUE = "value"
        private const val ANALYTICS_KEY_DATE = "date"
        private const val ANALYTICS_KEY_CITY = "city"

        /** Today's date in the given pattern, for event parameters. */
        fun get_datePickerStringValue(format: String): String =
            SimpleDateFormat(format, Locale.getDefault()).format(Date())

        /**
         * Sends the same event shape as trackAnalyticsClickEvent: screen_name becomes the event
         * name and btn_name goes under button_clicked.
         */
        fun trackFirebaseEvent(context: Context, screen_name: String, btn_name: String) {
            val params = Bundle()
            params.putString(ANALYTICS_KEY_BUTTON_CLICKED, btn_name)
            App.mFirebaseAnalytics.logEvent(screen_name, params)
        }

        /** Logs the event with its value, date and the user's city as parameters. */
        fun trackMoEngageEventsWithArgs(event: String, value: String, date: String, city: String) {
            // Value, date and city are stored exactly as passed. A date built with
            // get_datePickerStringValue therefore keeps whatever pattern the caller chose, and
            // that method formats the current time with the device's default locale.
            val params = Bundle()
            params.putString(ANALYTICS_KEY_EVENT_VALUE, value)
            params.putString(ANALYTICS_KEY_DATE, date)
            params.putString(ANALYTICS_KEY_CITY, city)
            App.mFirebaseAnalytics.logEvent(event, params)
        }

        /**
         * The label goes under service_booking_type. For example,
         * (ANALYTICS_SCREEN_SERVICE_BOOKINGS, EVENT_SERVICE_BOOKING_RECENT) sends
         * Service_Booking_Screen with service_booking_type = recent.
         */
        fun trackAnalyticsServiceBookingEvent(screen_name: String, btn_name:String){
            val params = Bundle()
            params.putString( ANALYTICS_KEY_SERVICE_BOOKING_TYPE, btn_name)
            App.mFirebaseAnalytics.logEvent(screen_name, params)
        }
    }
}
