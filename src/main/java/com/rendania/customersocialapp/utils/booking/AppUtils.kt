package com.rendania.customersocialapp.utils.booking

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Typeface
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.text.SpannableString
import android.text.format.DateFormat
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputLayout
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.dialogs.ReadCompleteListener
import com.rendania.customersocialapp.listeners.VisibilityListener
import com.rendania.customersocialapp.model.DocumentStorageModel
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.onChange
import com.rendania.customersocialapp.utils.showToast
import com.rendania.customersocialapp.utils.prefs.SessionPreferences

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * All shared helpers sit on the companion, which is a Helpers instance, so Kotlin calls such as
 * AppUtils.showDialog(ctx) resolve to Helpers members. The two functions declared directly in this
 * class need an AppUtils object and are separate copies of companion functions with the same
 * names.
 */
class AppUtils {
    /** Java code holds the companion as AppUtils.Helpers or as AppUtils.Companion. */
    companion object : Helpers()

    /**
     * Declared open so that an object can extend it, as the companion does. Each Helpers instance
     * carries its own dialog, builder and flags, but through the companion there is only one set,
     * shared by all screens.
     */
    open class Helpers {

        fun getSimpleUserId(userId: String): String {
            return userId.replace("@", "").replace("_", "").replace(".", "")
        }

        /**
         * Replaced on each showDialog call, so it always holds the builder behind the most recent
         * progress dialog.
         */
        var builder: AlertDialog.Builder? = null
        fun showDialog(mContext: Context) {
            // Dismisses any dialog already showing before replacing the shared dialog, so the one
            // on screen is always reachable through dismissDialog.
            // A dialog whose activity is gone is no longer attached, and dismissing it throws.
            try { dialog?.dismiss() } catch (e: IllegalArgumentException) { }
            // The dialog is made non-cancellable, so neither back nor an outside tap closes it; it
            // stays up until dismissDialog or another showDialog call.
            builder = AlertDialog.Builder(mContext)
            builder!!.setCancelable(false)
            builder!!.setView(R.layout.progress)
            dialog = builder!!.create()
            dialog!!.show()
        }

        /**
         * Builds a titled alert with the launcher icon and a single positive button, not
         * cancellable, and shows it right away. The dialog is a local value and is not stored in
         * the shared dialog field, so dismissDialog does not close it; the caller must keep the
         * returned dialog to dismiss it.
         */
        fun showDialogWithPositive(
            title: String,
            msg: String,
            positiveClickListener: DialogInterface.OnClickListener,
            positiveButton: String,
            activity: Context
        ): AlertDialog {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(title)
            builder.setIcon(ContextCompat.getDrawable(activity, R.mipmap.ic_launcher))
            builder.setMessage(msg)
            builder.setPositiveButton(positiveButton, positiveClickListener)
            builder.setCancelable(false)

            val dialog: AlertDialog = builder.create()
            dialog.show()

            // AlertDialog.getButton only returns the button once the dialog has been created and
            // shown, so the colour is set after show(); moving this line above show() would give
            // null.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            return dialog
        }

        /**
         * Walks the characters once: the first non-whitespace character after whitespace, or at
         * the start, goes to title case, and every later letter of the word goes to lower case.
         * Whitespace is copied unchanged. "hELLO  wORLD" becomes "Hello  World" and "mcDONALD"
         * becomes "Mcdonald".
         */
        fun toTitleCase(str: String): String {

            // Starts true so that the very first non-whitespace character counts as the start of a
            // word.
            var space = true
            val builder = StringBuilder(str)
            val len = builder.length

            for (i in 0 until len) {
                val c = builder[i]
                if (space) {
                    if (!Character.isWhitespace(c)) {
                        // Convert to title case and switch out of whitespace mode.
                        builder.setCharAt(i, Character.toTitleCase(c))
                        space = false
                    }
                } else if (Character.isWhitespace(c)) {
                    space = true
                } else {
                    builder.setCharAt(i, Character.toLowerCase(c))
                }
            }

            return builder.toString()
        }

        /**
         * Returns true when current, in AppConstants.SERVER_TIME_FORMAT, falls in the booking
         * window from BOOKING_START_TIME to BOOKING_START_END. A string that does not parse logs
         * the error and returns false, so callers cannot tell a bad string from a time outside the
         * window.
         */
        fun canBookThisTime(current: String): Boolean {
            try {
                val time1 = SimpleDateFormat(
                    AppConstants.SERVER_TIME_FORMAT,
                    Locale.getDefault()
                ).parse(AppConstants.BOOKING_START_TIME)
                val calendar1 = Calendar.getInstance()
                calendar1.setTime(time1)

                val time2 = SimpleDateFormat(
                    AppConstants.SERVER_TIME_FORMAT,
                    Locale.getDefault()
                ).parse(AppConstants.BOOKING_START_END)
                val calendar2 = Calendar.getInstance()
                calendar2.setTime(time2)

                val someTime = SimpleDateFormat(
                    AppConstants.SERVER_TIME_FORMAT,
                    Locale.getDefault()
                ).parse(current)
                val calendar3 = Calendar.getInstance()
                calendar3.setTime(someTime)

                // An end time earlier than the start time means the window crosses midnight. In
                // that case the end is pushed one day forward, and so is a candidate earlier than
                // the start. For
                // example, a window of 20:00 to 02:00 and a current time of 01:00 become 20:00,
                // next-day 02:00 and next-day 01:00.
                if (time2.compareTo(time1) < 0) {
                    calendar2.add(Calendar.DAY_OF_MONTH, 1)
                    if (someTime.before(time1)) {
                        calendar3.add(Calendar.DAY_OF_MONTH, 1)
                    }
                }
                val x = calendar3.getTime()
                // The start is inclusive (after or equal) and the end is exclusive (strictly
                // before). With a window of 09:00 to 18:00, a current time of 09:00 gives true,
                // 17:59 gives true and 18:00 gives false.
                if ((x.after(calendar1.getTime()) || x.compareTo(calendar1.getTime()) == 0) && x.before(
                        calendar2.getTime()
                    )
                ) {
                    return true
                }
            } catch (e: ParseException) {
                LogUtils.printLogs(AppUtils::class.java, e.message ?: "")
            }
            return false
        }

        /**
         * Uses the same logic as canBookThisTime, but the window runs from BOOKING_START_PICKTIME
         * to BOOKING_START_PICKEND: start inclusive, end exclusive, false on a parse failure.
         */
        fun canBookThisPickTime(current: String): Boolean {
            try {
                val time1 = SimpleDateFormat(
                    AppConstants.SERVER_TIME_FORMAT,
                    Locale.getDefault()
                ).parse(AppConstants.BOOKING_START_PICKTIME)
                val calendar1 = Calendar.getInstance()
                calendar1.setTime(time1)

                val time2 = SimpleDateFormat(
                    AppConstants.SERVER_TIME_FORMAT,
                    Locale.getDefault()
                ).parse(AppConstants.BOOKING_START_PICKEND)
                val calendar2 = Calendar.getInstance()
                calendar2.setTime(time2)

                val someTime = SimpleDateFormat(
                    AppConstants.SERVER_TIME_FORMAT,
                    Locale.getDefault()
                ).parse(current)
                val calendar3 = Calendar.getInstance()
                calendar3.setTime(someTime)

                // Works like the window in canBookThisTime: when the end is earlier than the
                // start, the window crosses midnight, so the end moves one day forward, and so
                // does any candidate earlier than the start.
                if (time2.compareTo(time1) < 0) {
                    calendar2.add(Calendar.DAY_OF_MONTH, 1)
                    if (someTime.before(time1)) {
                        calendar3.add(Calendar.DAY_OF_MONTH, 1)
                    }
                }
                val x = calendar3.getTime()
                if ((x.after(calendar1.getTime()) || x.compareTo(calendar1.getTime()) == 0) && x.before(
                        calendar2.getTime()
                    )
                ) {
                    return true
                }
            } catch (e: ParseException) {
                LogUtils.printLogs(AppUtils::class.java, e.message ?: "")
            }
            return false
        }

        /**
         * Reads the token creation time (SERVER_DATETIME_FORMAT) and its lifetime in seconds from
         * SessionPreferences. The token counts as valid while now is before creation time plus
         * lifetime minus 60 seconds. For example, a token created at 10:00:00 with a lifetime of
         * 3600 is valid until 10:59:00 and invalid from then on. A creation time that is blank or
         * fails to parse gives false.
         */
        fun isValidToken(context: Context): Boolean {
            val tokenTime =
                SessionPreferences.getString(context, context.getString(R.string.spTokenCreationTime))
            val expireIn =
                SessionPreferences.getString(context, context.getString(R.string.spExpireIn))
            var date: Date? = null
            try {
                // The stored creation time must not be null, because !! throws if it is. A blank
                // value makes parseToDate return null, and a value in the wrong form throws
                // ParseException; both end in false below.
                date = parseToDate(tokenTime!!)
            } catch (e: ParseException) {
                LogUtils.printLogs(AppUtils::class.java, e.message ?: "")
            }
            if (date == null) {
                return false
            }
            val nowCal = Calendar.getInstance(Locale.getDefault())
            nowCal.timeInMillis = Date().time
            val futureCal = Calendar.getInstance(Locale.getDefault())
            futureCal.timeInMillis = date.time
            // expireIn must hold an integer string, since !! and toInt() throw otherwise. Taking
            // 60 off the lifetime makes the token count as expired one minute early, which leaves
            // room for a request that is still in flight.
            futureCal.add(Calendar.SECOND, expireIn!!.toInt() - 60)
            return futureCal.timeInMillis - nowCal.timeInMillis > 0
        }

        /**
         * Returns true when current is at or before bookingTime, with both strings parsed with
         * AppConstants.SERVER_TIME_FORMAT. A parse failure logs the error and returns false.
         */
        fun canBookThisPickTimeBefore(current: String, bookingTime: String): Boolean {
            try {
                val time2 = SimpleDateFormat(
                    AppConstants.SERVER_TIME_FORMAT,
                    Locale.getDefault()
                ).parse(bookingTime)
                val calendar2 = Calendar.getInstance()
                calendar2.add(Calendar.MINUTE, 30)
                calendar2.setTime(time2)

                val someTime = SimpleDateFormat(
                    AppConstants.SERVER_TIME_FORMAT,
                    Locale.getDefault()
                ).parse(current)
                val calendar3 = Calendar.getInstance()
                calendar3.setTime(someTime)

                val x = calendar3.getTime()
                // With a booking time of 10:00, a current time of 10:00 or 09:45 gives true and
                // 10:01 gives false.
                if (x.before(calendar2.getTime()) || x.compareTo(calendar2.getTime()) == 0) {
                    return true
                }
            } catch (e: ParseException) {
                LogUtils.printLogs(AppUtils::class.java, e.message ?: "")
            }
            return false
        }

        /**
         * Parses current with SERVER_DATE_FORMAT and the holiday with HOLIDAY_DATE_FORMAT, and
         * returns true only when the two give the same instant. There is no try block, so a
         * ParseException from either string goes up to the caller.
         */
        fun isHoliday(current: String, hoilday: String): Boolean {
            val currentDate: Date = SimpleDateFormat(
                AppConstants.SERVER_DATE_FORMAT,
                Locale.getDefault()
            ).parse(current)
            val holidayDate: Date = SimpleDateFormat(
                AppConstants.HOLIDAY_DATE_FORMAT,
                Locale.getDefault()
            ).parse(hoilday)
            return currentDate.compareTo(holidayDate) == 0
        }

        /**
         * Parses current with the Date(String) constructor and compares its day of week with
         * weeklyOff. weeklyOff must be an English day name that matches exactly, with a capital
         * first letter; any other value, such as "monday" or "", falls through the when and
         * returns false.
         */
        fun isWeeklyOff(current: String, weeklyOff: String): Boolean {
            try {

                val date1 = Date(current)
                val cal1 = Calendar.getInstance()
                cal1.time = date1

                when (weeklyOff) {
                    "Monday" -> if (cal1.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                        return true
                    }
                    "Tuesday" -> if (cal1.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
                        return true
                    }
                    "Wednesday" -> if (cal1.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
                        return true
                    }
                    "Thursday" -> if (cal1.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
                        return true
                    }
                    "Friday" -> if (cal1.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                        return true
                    }
                    "Saturday" -> if (cal1.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                        return true
                    }
                    "Sunday" -> if (cal1.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                        return true
                    }
                }
                return false
            } catch (e: ParseException) {
                LogUtils.printLogs(AppUtils::class.java, e.message ?: "")
            }
            return false
        }

        /**
         * Returns null for a null, empty or blank string, so callers such as isValidToken treat a
         * missing value like an absent date. Otherwise it parses with SERVER_DATETIME_FORMAT and
         * lets a ParseException go up to the caller.
         */
        @Throws(ParseException::class)
        fun parseToDate(date: String): Date? {
            if (notEmpty(date)) {
                val sdf =
                    SimpleDateFormat(AppConstants.SERVER_DATETIME_FORMAT, Locale.getDefault())
                return sdf.parse(date)
            }
            return null
        }

        /**
         * Turns a SERVER_DATETIME_FORMAT value into its date part in SERVER_DATE_FORMAT. A blank
         * input, or one that fails to parse, gives "".
         */
        fun convertBookingDate(serverDate: String): String {
            var displayDate = ""
            if (notEmpty(serverDate)) {
                try {
                    val sdf =
                        SimpleDateFormat(
                            AppConstants.SERVER_DATETIME_FORMAT,
                            Locale.getDefault()
                        )
                    val date = sdf.parse(serverDate)
                    displayDate = SimpleDateFormat(
                        AppConstants.SERVER_DATE_FORMAT,
                        Locale.getDefault()
                    ).format(date).toString()
                } catch (e: ParseException) {
                    LogUtils.printLogs(AppUtils::class.java, e.message ?: "")
                }
            }
            return displayDate
        }

        /**
         * Turns a SERVER_DATETIME_FORMAT value into its time in DISPLAY_TIME_FORMAT for the
         * screen. A blank input, or one that fails to parse, gives "".
         */
        fun convertBookingTime(serverDate: String): String {
            var displayDate = ""
            if (notEmpty(serverDate)) {
                try {
                    val sdf =
                        SimpleDateFormat(
                            AppConstants.SERVER_DATETIME_FORMAT,
                            Locale.getDefault()
                        )
                    val date = sdf.parse(serverDate)
                    displayDate = SimpleDateFormat(
                        AppConstants.DISPLAY_TIME_FORMAT,
                        Locale.getDefault()
                    ).format(date).toString()
                } catch (e: ParseException) {
                    LogUtils.printLogs(AppUtils::class.java, e.message ?: "")
                }
            }
            return displayDate
        }

        /**
         * Turns a DISPLAY_DATE_FORMAT date typed or picked by the user into SERVER_DATE_FORMAT for
         * requests. This is the reverse of convertVehicleServerDate. There is no blank check, so
         * "" reaches the parser, fails, and comes back as "".
         */
        fun convertSendServerDate(serverDate: String): String {
            var displayDate = ""
            try {
                val sdf =
                    SimpleDateFormat(AppConstants.DISPLAY_DATE_FORMAT, Locale.getDefault())
                val date = sdf.parse(serverDate)
                displayDate = SimpleDateFormat(
                    AppConstants.SERVER_DATE_FORMAT,
                    Locale.getDefault()
                ).format(date).toString()
            } catch (e: ParseException) {
                LogUtils.printLogs(AppUtils::class.java, e.message ?: "")
            }
            return displayDate
        }

        /**
         * Turns a SERVER_DATETIME_FORMAT value into DISPLAY_DATE_FORMAT, and drops the time of
         * day. A parse failure gives "".
         */
        fun convertServerDate(serverDate: String): String {
            var displayDate = ""
            try {
                val sdf =
                    SimpleDateFormat(AppConstants.SERVER_DATETIME_FORMAT, Locale.getDefault())
                val date = sdf.parse(serverDate)
                displayDate = SimpleDateFormat(
                    AppConstants.DISPLAY_DATE_FORMAT,
                    Locale.getDefault()
                ).format(date).toString()
            } catch (e: ParseException) {
                LogUtils.printLogs(AppUtils::class.java, e.message ?: "")
            }
            return displayDate
        }

        /**
         * Reduces a SERVER_DATETIME_FORMAT value to SERVER_TIME_FORMAT, the form that
         * canBookThisTime and canBookThisPickTime parse. A parse failure gives "".
         */
        fun convertServerTime(serverDate: String): String {
            var displayDate = ""
            try {
                val sdf =
                    SimpleDateFormat(AppConstants.SERVER_DATETIME_FORMAT, Locale.getDefault())
                val date = sdf.parse(serverDate)
                displayDate = SimpleDateFormat(
                    AppConstants.SERVER_TIME_FORMAT,
                    Locale.getDefault()
                ).format(date).toString()
            } catch (e: ParseException) {
                LogUtils.printLogs(AppUtils::class.java, e.message ?: "")
            }
            return displayDate
        }

        /**
         * Turns a SERVER_DATE_FORMAT date into DISPLAY_DATE_FORMAT. Only the exact empty string
         * skips parsing; a blank string such as "  " is parsed, fails and gives "".
         */
        fun convertVehicleServerDate(serverDate: String): String {
            var displayDate = ""
            if (serverDate != "") {
                try {
                    val sdf =
                        SimpleDateFormat(AppConstants.SERVER_DATE_FORMAT, Locale.getDefault())
                    val date = sdf.parse(serverDate)
                    displayDate = SimpleDateFormat(
                        AppConstants.DISPLAY_DATE_FORMAT,
                        Locale.getDefault()
                    ).format(date).toString()
                } catch (e: ParseException) {
                    LogUtils.printLogs(AppUtils::class.java, e.message ?: "")
                }
            }
            return displayDate
        }

        /**
         * Turns a DISPLAY_TIME_FORMAT time from the screen into SERVER_TIME_FORMAT, the reverse of
         * the time step in convertBookingTime. A parse failure gives "".
         */
        fun convertSendServerTime(serverDate: String): String {
            var displayDate = ""
            try {
                val sdf =
                    SimpleDateFormat(AppConstants.DISPLAY_TIME_FORMAT, Locale.getDefault())
                val date = sdf.parse(serverDate)
                displayDate = SimpleDateFormat(
                    AppConstants.SERVER_TIME_FORMAT,
                    Locale.getDefault()
                ).format(date).toString()
            } catch (e: ParseException) {
                LogUtils.printLogs(AppUtils::class.java, e.message ?: "")
            }
            return displayDate
        }

        /**
         * Converts between any two patterns the caller passes. Unlike the fixed converters above,
         * it returns null rather than "" on a parse failure, so a failure can be told apart from
         * empty output. SimpleDateFormat parses leniently by default, so a month value of 13 rolls
         * into the next year instead of failing.
         */
        fun convertDateFormat(
            currentDateFormat: String,
            expectedDateFormat: String,
            currentDate: String
        ): String? {
            try {
                val sdf = SimpleDateFormat(currentDateFormat, Locale.getDefault())
                return SimpleDateFormat(expectedDateFormat, Locale.getDefault()).format(
                    sdf.parse(currentDate)
                ).toString()
            } catch (e: ParseException) {
                LogUtils.printLogs(AppUtils::class.java, e.message ?: "")
            }
            return null
        }

        /**
         * Puts a line break after the first four characters, so "AB12CD3456" becomes
         * "AB12\nCD3456". A value of four characters or fewer comes back unchanged.
         */
        fun getVehicleRegistrationNumber(registration_num: String): String {
            if (registration_num.length > 4) {
                return (registration_num.substring(
                    0,
                    4
                ) + "\n" + registration_num.substring(
                    4,
                    registration_num.length
                ))
            } else {
                return registration_num
            }
        }

        /**
         * Both strings use MM/dd/yyyy, and the earlier one is always taken as the start, so the
         * order of the arguments does not matter. The start moves forward one month at a time
         * until it is no longer before the end, and the count of steps minus one is returned. From
         * the 10th to the 10th two months later, the loop stops after 2 steps and the result is 1.
         * From the 10th to the 11th two months later, it takes 3 steps and gives 2. Equal dates
         * give -1.
         */
        fun monthsBetweenDates(startDate: String, endDate: String): Int {

            val start = convertStringtoDate(startDate)
            val end = convertStringtoDate(endDate)

            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()

            if (start.before(end)) {
                startCalendar.time = start
                endCalendar.time = end
            } else {
                startCalendar.time = end
                endCalendar.time = start
            }

            var diffMonth = 0
            while (startCalendar.time.before(endCalendar.time)) {
                startCalendar.add(Calendar.MONTH, 1)
                diffMonth++
            }

            return diffMonth - 1
        }

        /**
         * Parses MM/dd/yyyy. If parsing fails, it logs the error and returns the current time, so
         * a bad string acts as "now" in monthsBetweenDates and oldmonthsBetweenDates.
         */
        private fun convertStringtoDate(dateStr: String): Date {
            val date = Date()
            val dateFormat =
                SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
            try {
                return dateFormat.parse(dateStr)
            } catch (e1: ParseException) {
                LogUtils.printLogs(AppUtils::class.java, e1.message?:"")
            }
            return date
        }

        /**
         * Returns how many days the month has that lies `month` months after the given MM/dd/yyyy
         * date; for example, a January date with month 1 gives 28 or 29. If date fails to parse,
         * the calendar keeps the current time and the month is counted from today.
         */
        fun getNextMonthDays(date: String, month:Int):Int {
            val dateFormat =
                SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
            val calendar = Calendar.getInstance()
            try {
                calendar.time=dateFormat.parse(date)
            } catch (e: ParseException) {
                LogUtils.printLogs(AppUtils::class.java, e.message?:"")
            }
            calendar.add(Calendar.MONTH, month);
            return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        }

        /**
         * Geocodes the text, asks for up to two matches and uses the first. It returns null when
         * there is no match or when the lookup throws IOException, which happens, for example,
         * when the geocoding backend cannot be reached. Geocoder lookups block the calling thread,
         * so this belongs off the main thread.
         */
        fun getLocationFromAddress(context: Context, strAddress: String): LatLng? {
            val coder = Geocoder(context)
            var address: MutableList<Address> = ArrayList()
            var p1: LatLng? = null
            try {
                address = coder.getFromLocationName(strAddress, 2)
                // Both a null result and an empty result lead to null, so callers only have to
                // check one way for "not found".
                if (address == null) {
                    return null
                }
                if (address.size <= 0) {
                    return null
                }
                val location: Address = address.get(0)
                p1 = LatLng(location.latitude, location.longitude)
            } catch (ex: IOException) {
                LogUtils.printLogs(AppUtils::class.java, ex.message ?: "")
            }
            return p1
        }

        /**
         * The trim predicate removes every character up to and including space, control characters
         * included, so null, "" and " \t\n" all give false and " a " gives true.
         */
        fun notEmpty(s: String?): Boolean {
            if (s == null)
                return false
            return s.trim { it <= ' ' }.isNotEmpty()
        }

        /**
         * Reads the system Resources, which are not tied to any activity or window, so the value
         * is the default display's full width in pixels, not the width of the current window.
         */
        fun getScreenWidth(): Int {
            return Resources.getSystem().displayMetrics.widthPixels
        }

        /**
         * The single shared progress dialog, written by showDialog and read by isDialogShowing and
         * dismissDialog. It keeps a reference to the context it was built with until the next
         * showDialog replaces it.
         */
        var dialog: AlertDialog? = null

        // Kept behind functions: the screens call isFinished()/setFinished() and
        // getProfileImagePath()/setProfileImagePath() in Kotlin as well as in Java.
        private var finished = false
        fun isFinished() = finished
        fun setFinished(value: Boolean) { finished = value }

        private var profileImagePath = ""
        fun getProfileImagePath() = profileImagePath
        fun setProfileImagePath(value: String) { profileImagePath = value }

        /** The city of the stored profile, "" when none is stored. */
        fun getCityDetails(context: Context): String =
            SessionPreferences.getProfileSb(context, context.getString(R.string.spProfileData))?.city ?: ""

        /**
         * The first km period in the list that is above the current km reading (digits of each
         * entry compared as numbers), or null when there is none or no reading.
         */
        fun findFirstGreaterThanKMpi(kmsList: List<String>, currentKmpi: String?): String? {
            // Keeps only the digits of the current reading, so "12,500 km" becomes 12500. A
            // reading with no digits gives an empty string, toLongOrNull returns null, and the
            // function returns null.
            val current = currentKmpi?.filter { it.isDigit() }?.toLongOrNull() ?: return null
            // The comparison is strict, so an entry equal to the reading is skipped, and an entry
            // with no digits counts as -1 and is never picked. With the reading 12500 and the list
            // "10000", "15000 km", "20000", the result is "15000 km", returned as it was written.
            return kmsList.firstOrNull { (it.filter { c -> c.isDigit() }.toLongOrNull() ?: -1) > current }
        }

        fun getCurrentTimeString(): String {
            // Uses SERVER_DATETIME_FORMAT, the same pattern parseToDate reads, so the value can be
            // stored and parsed back, as the token creation time is in isValidToken.
            return getDateString(Date(), AppConstants.SERVER_DATETIME_FORMAT)
        }

        fun getCurrentYear(): Int {
            return Calendar.getInstance().get(Calendar.YEAR)
        }

        /**
         * Builds one string per year from 2016 to the current year, puts the newest first, and
         * places AppConstants.ALL_YEARS at index 0. If the current year is 2018, the list is
         * ALL_YEARS, "2018", "2017", "2016".
         */
        fun getYearFrom2016(): ArrayList<String> {
            val years = ArrayList<String>()
            val currentYear = getCurrentYear()
            for (year in 2016..currentYear) {
                years.add(year.toString())
            }
            // This is a string sort, not a numeric one. It gives the right order here only because
            // every entry has four digits.
            years.sortDescending()
            years.add(0, AppConstants.ALL_YEARS)
            return years
        }

        fun getDateString(date: Date, dateFormat: String): String {
            return SimpleDateFormat(
                dateFormat,
                Locale.getDefault()
            ).format(date)
        }

        fun convertPixelsToSp(px: Float, context: Context): Float {
            val resources: Resources = context.resources
            val metrics: DisplayMetrics = resources.displayMetrics
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, px, metrics)
        }


        /**
         * ACTION_DIAL opens the dialer with the number filled in and needs no call permission; the
         * user still has to press call.
         */
        fun callingIntent(activity: Activity, number: String) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$number")
            activity.startActivity(intent)
        }

        /**
         * Takes the first child of the window's content frame, so it must be called after
         * setContentView, when that child exists. It registers a KeyboardVisibilityListener, built
         * from that view and the callback, as a global layout listener on the view tree, so the
         * listener runs on every layout pass of that tree.
         */
        fun setKeyboardVisibilityListener(
            onKeyboardVisibilityListener: VisibilityListener,
            context: Activity
        ) {
            val parentView: View =
                (context.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
            parentView.viewTreeObserver.addOnGlobalLayoutListener(
                KeyboardVisibilityListener(
                    parentView,
                    onKeyboardVisibilityListener
                )
            )
        }


        /**
         * Walks the view tree depth-first and clears focus on each EditText found at any depth. An
         * EditText is not a ViewGroup, so the recursion only goes into real containers that have
         * children.
         */
        fun clearFocus(layout: ViewGroup) {
            for (i in 0 until layout.childCount) {
                val child = layout.getChildAt(i)
                if (child is EditText) {
                    child.clearFocus()
                }
                if (child is ViewGroup && child.childCount > 0) clearFocus(child)
            }
        }

        /**
         * Returns the two initials in upper case, so "alpha" and "beta" give "AB". If either name
         * is empty, the result is "", so a caller showing initials gets nothing, not a single
         * letter.
         */
        fun getProfileCharacters(fname: String, lname: String): String {
            var prof = ""
            if (fname.isNotEmpty() && lname.isNotEmpty()) {
                prof = "" + fname.get(0) + lname.get(0)
                prof = prof.uppercase(Locale.getDefault())
            }
            return prof
        }

        fun hideKeyboard(activity: Activity) {
            val inputMethodManager =
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // When no view has focus, a new unattached View is used so the call still gets a
            // non-null view.
            val view = activity.currentFocus ?: View(activity)
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * The view must be attached to a window, since its window token tells the input method
         * which window to hide the keyboard for.
         */
        fun hideKeyboard(context: Context, view: View) {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        fun hideSoftKeyboard(activity: Activity, view: View) {
            val inputMethodManager = activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the token of the top-level application window the view is attached to, not the
            // view's own window token.
            inputMethodManager.hideSoftInputFromWindow(view.applicationWindowToken, 0)
        }

        /**
         * Declared as a member extension of Helpers, so Kotlin code outside AppUtils can only call
         * it with the companion in scope, for example with(AppUtils) { view.hideKeyboard() }.
         */
        fun View.hideKeyboard() {
            val inputMethodManager =
                context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
        }

        fun openKeyboard(activity: Activity?) {
            if (activity != null) {
                val inputMethodManager =
                    activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                // toggleSoftInput switches the keyboard's current state, so calling this while the
                // keyboard is already showing hides it. A null activity does nothing.
                inputMethodManager.toggleSoftInput(
                    InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY
                )
            }
        }

        /**
         * Treats a network that is still connecting as online, and no active network as offline.
         * Reading the network state needs the ACCESS_NETWORK_STATE permission.
         */
        fun isOnline(context: Activity): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = connectivityManager.activeNetworkInfo
            return info != null && info.isConnectedOrConnecting
        }

        /**
         * Creates the document root and one folder per document type if they do not already exist.
         * getFilesFromDir only reads folders that exist, and copyFile creates missing parents
         * itself, so this run is what makes empty folders appear in advance.
         */
        fun setandCreateRootDirectory(context: Context) {
            val rootDir = getRootDir(context)
            val aadharDirPath = getAadharDir(context)
            val pucDirPath = getPUCDir(context)
            val rcDirPath = getRCDir(context)
            val vOtherDirPath = getVOtherDir(context)
            val panDirPath = getPanDir(context)
            val licenceDirPath = getLicenceDir(context)
            val passportDirPath = getPassportDir(context)
            val otherDirPath = getOtherDir(context)

            // The root must be made first. mkdir only creates a single level, so every type folder
            // below would fail while the root is missing.
            if (!rootDir.exists()) {
                rootDir.mkdir()
            }

            if (!aadharDirPath.exists()) {
                aadharDirPath.mkdir()
            }
            if (!panDirPath.exists()) {
                panDirPath.mkdir()
            }
            if (!licenceDirPath.exists()) {
                licenceDirPath.mkdir()
            }
            if (!passportDirPath.exists()) {
                passportDirPath.mkdir()
            }
            if (!otherDirPath.exists()) {
                otherDirPath.mkdir()
            }
            if (!pucDirPath.exists()) {
                pucDirPath.mkdir()
            }
            if (!rcDirPath.exists()) {
                rcDirPath.mkdir()
            }
            if (!vOtherDirPath.exists()) {
                vOtherDirPath.mkdir()
            }
        }

        /**
         * Places the folder in the app-specific external files area, which needs no storage
         * permission and is removed when the app is uninstalled. rootDirName is appended directly
         * with no separator, so it has to begin with one for the folder to sit inside that area.
         */
        fun getRootDir(context: Context): File {
            return File(context.getExternalFilesDir(null).toString() + AppConstants.rootDirName)
        }

        fun getAadharDir(context: Context): File {
            // Each type folder is the root plus "/" plus its AppConstants tag. The same tags are
            // passed as fileType to copyFileOrDirectory and given as the label in getFilesFromDir.
            return File(getRootDir(context).toString() + "/" + AppConstants.TAG_AADHAR)
        }

        fun getPanDir(context: Context): File {
            return File(getRootDir(context).toString() + "/" + AppConstants.TAG_PAN)
        }

        fun getPUCDir(context: Context): File {
            return File(getRootDir(context).toString() + "/" + AppConstants.TAG_PUC)
        }

        fun getRCDir(context: Context): File {
            return File(getRootDir(context).toString() + "/" + AppConstants.TAG_RC)
        }


        fun getVOtherDir(context: Context): File {
            return File(getRootDir(context).toString() + "/" + AppConstants.TAG_VOTHER)
        }
        fun getLicenceDir(context: Context): File {
            return File(getRootDir(context).toString() + "/" + AppConstants.TAG_LICENCE)
        }

        fun getPassportDir(context: Context): File {
            return File(getRootDir(context).toString() + "/" + AppConstants.TAG_PASSPORT)
        }

        fun getOtherDir(context: Context): File {
            return File(getRootDir(context).toString() + "/" + AppConstants.TAG_OTHER)
        }

        /**
         * Copies a picked file into dstDir under a new name and returns the destination path. The
         * name is userID, then the current epoch milliseconds, then "_TMSC." and the source
         * extension. The milliseconds keep repeated uploads from the same user apart.
         */
        fun copyFileOrDirectory(
            userID:String,
            srcDir: String,
            dstDir: String,
            mRegNumber: String = "",
            fileType: String
        ): String {
            val src = File(srcDir)
            val extension = src.extension
            var dst = File(
                dstDir,
                userID+System.currentTimeMillis().toString()+"_TMSC." + extension
            )

            // For the three vehicle types, the registration goes between "REG" and "NO". For user
            // "u1" and registration "X9", a PUC pdf becomes "u1REGX9NO" + millis + "_TMSC.pdf",
            // which getFileForUserVehicle matches later.
            if(fileType == AppConstants.TAG_PUC || fileType == AppConstants.TAG_RC || fileType == AppConstants.TAG_VOTHER){
                dst = File(
                    dstDir,
                    userID+ "REG" + mRegNumber + "NO" + System.currentTimeMillis().toString()+"_TMSC." + extension
                )
            }

            try {
                // For a directory, each child is copied again, using the generated destination
                // path as the new target folder. Each child gets its own generated name inside a
                // folder named like the file name.
                if (src.isDirectory) {
                    val files = src.list()!!
                    val filesLength = files.size
                    for (i in 0 until filesLength) {
                        val src1 = File(src, files[i]).path
                        val dst1 = dst.path
                        copyFileOrDirectory(userID,src1, dst1,mRegNumber, fileType)
                    }
                } else {
                    val rname = dst.name
                    val rextension = dst.extension
                    val rname2 = dst.name
                    copyFile(src, dst)

                }
            } catch (e: Exception) {
                LogUtils.printLogs(AppUtils::class.java, e.message ?: "")

            }

            // The path is returned even when the copy threw and only logged the error, so a caller
            // cannot use the returned value to tell that the copy failed.
            return dst.toString()

        }

        /**
         * Creates missing parent folders and the target file. FileOutputStream then truncates any
         * existing content, so the target ends up with exactly the source's bytes, copied from
         * position 0 for source.size() bytes. I/O errors go up to the caller; the channels that
         * were opened are closed in the finally block.
         */
        @Throws(IOException::class)
        fun copyFile(sourceFile: File, destFile: File) {
            if (!destFile.parentFile.exists())
                destFile.parentFile.mkdirs()

            if (!destFile.exists()) {
                destFile.createNewFile()
            }

            var source: FileChannel? = null
            var destination: FileChannel? = null

            try {
                source = FileInputStream(sourceFile).channel
                destination = FileOutputStream(destFile).channel
                destination!!.transferFrom(source, 0, source!!.size())
            } finally {
                if (source != null) {
                    source.close()
                }
                if (destination != null) {
                    destination.close()
                }
            }
        }

        fun getDeviceID(context: Activity): String {
            // Returns Settings.Secure.ANDROID_ID. On recent Android versions this value is scoped
            // to the app's signing key and the device user, not shared by all apps.
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }

        /**
         * Calling init with a null KeyStore makes the factory use the platform's default trusted
         * CA store. The check that follows requires exactly one manager and requires it to be an
         * X509TrustManager; otherwise it throws IllegalStateException listing what was found. A
         * GeneralSecurityException while setting up is turned into an AssertionError, so this
         * method never returns null.
         */
        fun getSystemDefaultTrustManager(): X509TrustManager {
            try {
                val trustManagerFactory: TrustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm()
                )
                trustManagerFactory.init(null as KeyStore?)
                val trustManagers: Array<TrustManager> = trustManagerFactory.getTrustManagers()
                check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) { "Unexpected default trust managers:" + Arrays.toString(trustManagers) }
                return trustManagers[0] as X509TrustManager
            } catch (e: GeneralSecurityException) {
                throw AssertionError()
            }
        }

        /**
         * Formats the current time with the pattern the caller gives. A malformed pattern makes
         * the SimpleDateFormat constructor throw IllegalArgumentException.
         */
        fun getDate(expectedFormat: String): String {
            val time = System.currentTimeMillis()
            val currentDate = Date(time)

            return SimpleDateFormat(
                expectedFormat,
                Locale.getDefault()
            ).format(currentDate)
        }

        /**
         * Returns the date five years before today in SERVER_DATE_FORMAT, used as the lower bound
         * of a date range.
         */
        fun getStartDateTimeline(): String {
            val c: Calendar = Calendar.getInstance(Locale.getDefault())
            c.add(Calendar.YEAR, -5)
            return SimpleDateFormat(AppConstants.SERVER_DATE_FORMAT, Locale.getDefault()).format(c.time)
        }

        /**
         * activity must not be null, because !! throws here. Inflates dialog_confirmation and sets
         * the message and fonts. The title is only replaced when fromWhere matches, ignoring case,
         * the vehicle_finder string (which shows that title) or the registration string (which
         * shows the help title). Tapping the submit button runs onYes but does not close the
         * dialog, so onYes has to dismiss the returned Dialog itself.
         */
        fun showConfirmationDialog(
            activity: Activity?, message: SpannableString, onYes: View.OnClickListener,
            fromWhere: String
        ): Dialog {
            var dialog: Dialog
            dialog = Dialog(activity!!, R.style.animatedDialogforMoreOption)

            val mInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView = mInflater.inflate(R.layout.dialog_confirmation, null)
            // ResourcesCompat.getFont returns null when a font cannot be loaded, and !! then
            // throws, so both font resources must be in the app.
            val typeLight: Typeface = ResourcesCompat.getFont(activity, R.font.uni_regular)!!
            val typeMedium: Typeface = ResourcesCompat.getFont(activity, R.font.uni_bold)!!

            val isCarFinder = fromWhere.equals(
                activity.resources.getString(R.string.vehicle_finder),
                true
            )
            val isHelpFinder =
                fromWhere.equals(activity.resources.getString(R.string.registration), true)
            if (isCarFinder || isHelpFinder) {
                dialogView.findViewById<TextView>(ViewIds.tvTitle).text =
                    if (isCarFinder) activity.resources.getText(R.string.vehicle_finder)
                    else activity.resources.getText(R.string.help)
                dialogView.findViewById<ImageView>(ViewIds.ivClose).visibility
            }
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)

            dialogView.findViewById<TextView>(ViewIds.btnSubmit).setOnClickListener(onYes)
            dialogView.findViewById<TextView>(ViewIds.tvConfirmationMessage).text = message
            dialogView.findViewById<TextView>(ViewIds.tvConfirmationMessage).typeface = typeLight
            dialogView.findViewById<TextView>(ViewIds.btnSubmit).typeface = typeMedium
            dialogView.findViewById<TextView>(ViewIds.tvTitle).typeface = typeMedium

            // A tap on the root layout that no child view consumes closes the dialog, as the close
            // icon does. Clicks on the submit button never reach this listener.
            dialogView.findViewById<RelativeLayout>(ViewIds.rlRoot)
                .setOnClickListener {
                    dialog.dismiss()
                }
            dialogView.findViewById<ImageView>(ViewIds.ivClose).setOnClickListener {
                dialog.dismiss()
            }

            // requestWindowFeature must run before setContentView, or the platform throws
            // AndroidRuntimeException, so these two lines must stay in this order.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogView)

            dialog.show()

            return dialog
        }

        /**
         * Deletes MediaStore entries whose DATA column equals the file's absolute path, tries once
         * more if the file is still on disk, and returns whether the file is gone from disk.
         */
        fun delete(context: Activity, file: File): Boolean {
            var selectionArgs: Array<String?>?
            val where: String
            selectionArgs = arrayOfNulls(1)
            where = MediaStore.MediaColumns.DATA + "=?"
            selectionArgs[0] = file.absolutePath
            val contentResolver: ContentResolver = context.getContentResolver()
            val filesUri: Uri = MediaStore.Files.getContentUri("external")
            contentResolver.delete(filesUri, where, selectionArgs)
            if (file.exists()) {
                contentResolver.delete(filesUri, where, selectionArgs)
            }
            return !file.exists()
        }

        fun shareDetailsIntent(activity: Activity, text: String) {
            val sharingIntent = Intent(android.content.Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, text)
            // Wraps the text/plain send intent in a chooser titled "Share via", so the user always
            // picks an app, even when a default exists.
            activity.startActivity(Intent.createChooser(sharingIntent, "Share via"))
        }

        fun emailIntent(activity: Activity, mailTo: String) {

            // ACTION_SENDTO with a bare "mailto:" URI limits the choice to apps that handle email.
            // The recipient goes in EXTRA_EMAIL, which must be an array, even for a single
            // address.
            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo))
            }
            activity.startActivity(Intent.createChooser(emailIntent, "Send Email Using..."))
        }

        fun getImageUri(inContext: Context, inImage: Bitmap): Uri {
            // Each call inserts a new entry into the device's shared image collection with the
            // title "Title". Repeated calls add duplicates rather than reusing an entry.
            val path = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
            return Uri.parse(path)
        }

        /**
         * Queries the content URI and reads the "_data" column of the first row, then closes the
         * cursor. When the query returns no cursor, it falls back to the URI's own path, which for
         * a file URI is the file path.
         */
        fun getRealPathFromURI(context: Activity, contentURI: Uri): String? {
            val cursor = context.contentResolver.query(contentURI, null, null, null, null)
            val path: String?
            if (cursor == null) {
                path = contentURI.path
            } else {
                cursor.moveToFirst()
                path = cursor.getString(cursor.getColumnIndex("_data"))
                cursor.close()
            }
            return path
        }

        fun getHeaderMap(mContext: Context): HashMap<String, String> {
            val headers = HashMap<String, String>()
            // Produces a single header whose name is the headerAuth string and whose value is the
            // token type and token joined by a space, such as "Bearer abc123". toString() turns a
            // missing stored value into the text "null" in the header.
            headers[mContext.getString(R.string.headerAuth)] =
                SessionPreferences.getString(mContext, mContext.getString(R.string.spTokenType)).toString() +
                        " " + SessionPreferences.getString(mContext, mContext.getString(R.string.spToken)).toString()
            return headers
        }

        /**
         * Replaces whatever is in R.id.fragment_container without adding to the back stack, so
         * back leaves the screen instead of restoring the previous fragment. commit() throws
         * IllegalStateException if the activity has already saved its state.
         */
        fun replaceFragment(manager: FragmentManager, fragment: Fragment) {
            val transaction: FragmentTransaction = manager.beginTransaction()
            transaction.replace(R.id.fragment_container, fragment)
            transaction.commit()
        }

        /**
         * Reverse-geocodes the point, takes one result and returns its first address line. With no
         * result, or when the lookup throws, it returns the coordinates as "lat,lon", so 12.5,
         * 77.25 gives "12.5,77.25". An empty result list also ends up there, because addresses[0]
         * throws and the catch block handles it.
         */
        fun getCompleteAddressString(
            context: Context,
            LATITUDE: Double,
            LONGITUDE: Double
        ): String {
            var strAdd = ""
            val geocoder = Geocoder(context, Locale.getDefault())
            try {
                val addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1)
                if (addresses != null) {
                    val returnedAddress = addresses[0]
                    strAdd = returnedAddress.getAddressLine(0)
                } else {
                    strAdd = "$LATITUDE,$LONGITUDE"
                }
            } catch (ex: Exception) {
                strAdd = "$LATITUDE,$LONGITUDE"
            }

            return strAdd
        }

        fun checkTextMobile(str: String): Boolean {
            // The input is trimmed first, and Pattern.matches must match the whole string, so "
            // 9876543210 " passes, while "5876543210" fails (it starts below 6) and "98765432101"
            // fails (it has eleven digits).
            val number = str.trim { it <= ' ' }
            val pattern = MOBLIE_REGEX
            val matcher = Pattern.matches(pattern, number)
            return matcher
        }

        fun checkTextEmail(str: String): Boolean {
            // Trimmed like the mobile number, then matched as a whole against EMAIL_REGEX.
            val email = str.trim { it <= ' ' }
            val pattern = EMAIL_REGEX
            val matcher = Pattern.matches(pattern, email)
            return matcher
        }

        fun isValidMobileNumber(
            textInputLayout: TextInputLayout,
            str: String,
            message: String
        ): Boolean {
            // Adds the repeated-digit check of isValidForMobile on top of the regex, so
            // "9999999999" is rejected even though it matches MOBLIE_REGEX.
            return isValidForMobile(str, textInputLayout, MOBLIE_REGEX, message)
        }


        /**
         * An empty string gives true, because all() on no characters is true and s[0] is never
         * read. isValidForMobile still rejects "", since the regex fails first.
         */
        fun allCharactersSame(s: String): Boolean {
            return s.all { it == s[0] }
        }

        fun isValidForMobile(
            str: String,
            textInputLayout: TextInputLayout,
            regex: String,
            errMsg: String
        ): Boolean {
            // The old error is cleared before checking, so a field that becomes valid loses its
            // message, and a field that stays invalid gets the new message set again.
            val value = str.trim { it <= ' ' }
            textInputLayout.isErrorEnabled = false
            textInputLayout.error = null
            if (!Pattern.matches(regex, value) || allCharactersSame(value)) {
                textInputLayout.isErrorEnabled = true
                textInputLayout.error = errMsg
                return false
            }

            return true
        }


        /**
         * Works like isValidForMobile without the repeated-character rule. It returns the result
         * and also shows or clears the error on the TextInputLayout.
         */
        fun isValid(
            str: String,
            textInputLayout: TextInputLayout,
            regex: String,
            errMsg: String
        ): Boolean {
            val value = str.trim { it <= ' ' }
            textInputLayout.isErrorEnabled = false
            textInputLayout.error = null
            if (!Pattern.matches(regex, value)) {
                textInputLayout.isErrorEnabled = true
                textInputLayout.error = errMsg
                return false
            }
            return true
        }

        fun isPincode(
            textInputLayout: TextInputLayout,
            str: String,
            errorMsg: String
        ): Boolean {
            // PINCODE_REGEX needs exactly six digits with a first digit from 1 to 9, so "400001"
            // passes and "012345" or "40001" fail.
            return isValid(str, textInputLayout, PINCODE_REGEX, errorMsg)
        }

        fun isEmailAddress(
            textInputLayout: TextInputLayout,
            str: String,
            errorMsg: String
        ): Boolean {
            return isValid(str, textInputLayout, EMAIL_REGEX, errorMsg)
        }

        /**
         * Returns true when targetDate, in DISPLAY_DATETIME_FORMAT, is strictly later than now. A
         * parse failure gives false.
         */
        fun checkTime(targetDate: String): Boolean {
            var isRestrict = false
            try {
                val sdf =
                    SimpleDateFormat(AppConstants.DISPLAY_DATETIME_FORMAT, Locale.getDefault())
                val date = sdf.parse(targetDate)
                val forStartCal = Calendar.getInstance()
                forStartCal.time = date
                val time = Date()
                // Formatting now and parsing it back with the same pattern drops anything the
                // pattern does not hold, such as seconds, so both sides are compared at the same
                // precision.
                val timeCal = SimpleDateFormat(
                    AppConstants.DISPLAY_DATETIME_FORMAT,
                    Locale.getDefault()
                ).format(time)
                val curntDate = SimpleDateFormat(
                    AppConstants.DISPLAY_DATETIME_FORMAT,
                    Locale.getDefault()
                ).parse(timeCal)
                val fromStartCal = Calendar.getInstance()
                fromStartCal.time = curntDate
                if (fromStartCal.time.before(forStartCal.time)) {
                    isRestrict = true
                }
            } catch (e: ParseException) {
                isRestrict = false
                LogUtils.printLogs(AppUtils::class.java, e.message ?: "")
            }

            return isRestrict
        }


        /**
         * Location.distanceTo returns metres as a Float, measured on the WGS84 ellipsoid, and the
         * result is divided by 1000 to give kilometres, so 1500 m becomes 1.5. The distance is the
         * same whichever point is passed first.
         */
        fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val locationA = Location("")
            locationA.latitude = lat2
            locationA.longitude = lon2
            val locationB = Location("")
            locationB.latitude = lat1
            locationB.longitude = lon1
            val distance = locationB.distanceTo(locationA)

            return (distance / 1000).toDouble()
        }

        private fun deg2rad(deg: Double): Double {
            return deg * Math.PI / 180.0
        }

        private fun rad2deg(rad: Double): Double {
            return rad * 180.0 / Math.PI
        }

        fun removeSpace(et: EditText) {
            val filter = SpaceRemovingWatcher(et)
            et.onChange(filter)
        }

        /**
         * Returns true when targetDate, in DISPLAY_DATE_FORMAT, is today or later. Today is passed
         * through the same pattern, so the time of day is dropped and a target equal to today
         * counts. A parse failure gives false.
         */
        fun checkDateGraterThanCurrent(targetDate: String): Boolean {
            var flag = false
            val dtStart = targetDate
            try {
                val dateFormat =
                    SimpleDateFormat(AppConstants.DISPLAY_DATE_FORMAT, Locale.getDefault())
                val date = dateFormat.parse(dtStart)
                val forStartCal = Calendar.getInstance()
                forStartCal.time = date
                val time = Date()
                val timeCal =
                    SimpleDateFormat(AppConstants.DISPLAY_DATE_FORMAT, Locale.getDefault()).format(
                        time
                    )
                val curntDate =
                    SimpleDateFormat(AppConstants.DISPLAY_DATE_FORMAT, Locale.getDefault()).parse(
                        timeCal
                    )
                val fromStartCal = Calendar.getInstance()
                fromStartCal.time = curntDate
                if (fromStartCal.time.before(forStartCal.time) || fromStartCal.time.compareTo(
                        forStartCal.time
                    ) == 0
                ) {
                    flag = true
                }
            } catch (e: ParseException) {
                flag = false
                LogUtils.printLogs(AppUtils::class.java, e.message ?: "")
            }
            return flag
        }

        /**
         * Compares the toString() of each item, ignoring case, and returns the first match. A null
         * or empty string, or no match at all, gives 0, which callers cannot tell apart from a
         * real match on the first item.
         */
        fun getIndex(spinner: Spinner, myString: String?): Int {
            if (myString == null || myString.isEmpty()) {
                return 0
            }
            for (i in 0 until spinner.count) {
                if (spinner.getItemAtPosition(i).toString().equals(myString, ignoreCase = true)) {
                    return i
                }
            }
            return 0
        }

        /**
         * Reads the spSelectedCar entry that setCarSelection writes, so the two share a single
         * stored value.
         */
        fun getCarSelection(mContext: Context): String {
            return SessionPreferences.getString(
                mContext,
                mContext.getString(R.string.spSelectedCar)
            )
        }

        fun setCarSelection(mContext: Context, value: String) {
            SessionPreferences.setString(
                mContext,
                mContext.getString(R.string.spSelectedCar),
                value
            )
        }

        /**
         * Parses an MM/dd/yyyy date, adds daysToAdd, and returns the result in the same pattern.
         * The calendar rolls over month and year ends, so the 30th of a 30-day month plus 1 gives
         * the 1st of the next month, and a negative value goes back. If the date fails to parse,
         * the days are added to today.
         */
        fun getTomorrowDate(date: String, daysToAdd: Int): String {

            var finalDate = date

//Create Date object
            val dateFormat =
                SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
            val c = Calendar.getInstance()
            try {
                c.time = (dateFormat.parse(date))
            } catch (e: ParseException) {
                LogUtils.printLogs(AppUtils::class.java, e.message?:"")
            }
//Add data (daysToAdd)
            c.add(Calendar.DATE, daysToAdd)


//Convert object to String
            val format2 =
                SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
            finalDate = format2.format(c.time)

            return finalDate
        }

        fun isImage(path: String): Boolean {
            // The path is lowercased before the whole-string match, so a pattern written in lower
            // case matches ".JPG" and ".jpg" alike.
            return Pattern.matches(
                AppConstants.REGEX_IMAGE,
                path.lowercase(Locale.getDefault())
            )
        }

        fun isTextFile(path: String): Boolean {
            return Pattern.matches(
                AppConstants.REGEX_TEXT_FILE,
                path.lowercase(Locale.getDefault())
            )
        }

        /**
         * Uses Java double parsing, which ignores surrounding whitespace and accepts exponents and
         * the words NaN and Infinity, so " 12 ", "1e3" and "NaN" give true, while "1,000" and ""
         * give false.
         */
        fun isStringNumber(text: String): Boolean {
            return try {
                text.toDouble()
                true
            } catch (ex: NumberFormatException) {
                false
            }
        }

        fun getFileForUser(
            userID: String,
            list: Array<File>
        ): ArrayList<File> {
            val fileList = ArrayList<File>()

            for (data in list) {
                // This is a substring match on the file name, so the id "u1" also picks up files
                // of the user "u12".
                if (data.name.contains(userID)) {
                    fileList.add(data)
                }
            }

            return fileList
        }

        /**
         * Calls readCallback once for each type folder that exists and holds at least one file,
         * always in this order: aadhar, pan, licence, passport, other, puc, rc, vother. Personal
         * folders are filtered by user id only, vehicle folders by user id and registration. A
         * folder holding only other users' files still produces a callback, with an empty list.
         * Everything runs synchronously on the caller's thread.
         */
        fun getFilesFromDir(
            userID: String,
            readCallback: ReadCompleteListener,
            mRegNumber: String = "", context: Context
        ) {
            var docStorage: DocumentStorageModel?
            val aadharfile = getAadharDir(context)
            if (aadharfile.exists()) {
                // listFiles returns null when the path is not a directory or cannot be read, and
                // that case is skipped the same way as an empty folder.
                val allFileAadharList: Array<File>? = aadharfile.listFiles()
                if (allFileAadharList != null && allFileAadharList.isNotEmpty()) {
                    docStorage = DocumentStorageModel(
                        getFileForUser(
                            userID,
                            allFileAadharList
                        ), AppConstants.TAG_AADHAR
                    )
                    readCallback.onReadComplete(docStorage)
                }
            }


            val panFile = getPanDir(context)
            if (panFile.exists()) {
                val allFilePanList: Array<File>? = panFile.listFiles()
                if (allFilePanList != null && allFilePanList.isNotEmpty()) {
                    docStorage = DocumentStorageModel(
                        getFileForUser(
                            userID,
                            allFilePanList
                        ), AppConstants.TAG_PAN
                    )
                    readCallback.onReadComplete(docStorage)
                }
            }

            val licenceFile = getLicenceDir(context)
            if (licenceFile.exists()) {
                val allFilePanList: Array<File>? = licenceFile.listFiles()
                if (allFilePanList != null && allFilePanList.isNotEmpty()) {
                    docStorage = DocumentStorageModel(
                        getFileForUser(
                            userID,
                            allFilePanList
                        ), AppConstants.TAG_LICENCE
                    )
                    readCallback.onReadComplete(docStorage)
                }
            }

            val passportFile = getPassportDir(context)
            if (passportFile.exists()) {
                val allFilePanList: Array<File>? = passportFile.listFiles()
                if (allFilePanList != null && allFilePanList.isNotEmpty()) {
                    docStorage = DocumentStorageModel(
                        getFileForUser(
                            userID,
                            allFilePanList
                        ), AppConstants.TAG_PASSPORT
                    )
                    readCallback.onReadComplete(docStorage)
                }
            }
            val otherFile = getOtherDir(context)
            if (otherFile.exists()) {
                val allFilePanList: Array<File>? = otherFile.listFiles()
                if (allFilePanList != null && allFilePanList.isNotEmpty()) {
                    docStorage = DocumentStorageModel(
                        getFileForUser(
                            userID,
                            allFilePanList
                        ), AppConstants.TAG_OTHER
                    )
                    readCallback.onReadComplete(docStorage)
                }
            }


            // From here on the vehicle folders use getFileForUserVehicle, so only files copied
            // under the same registration are reported.
            val pucFile = getPUCDir(context)
            if (pucFile.exists()) {
                val allFilePanList: Array<File>? = pucFile.listFiles()
                if (allFilePanList != null && allFilePanList.isNotEmpty()) {
                    docStorage = DocumentStorageModel(
                        getFileForUserVehicle(
                            userID,
                            mRegNumber,
                            allFilePanList
                        ), AppConstants.TAG_PUC
                    )
                    readCallback.onReadComplete(docStorage)
                }
            }

            val rcFile = getRCDir(context)
            if (rcFile.exists()) {
                val allFilePanList2: Array<File>? = rcFile.listFiles()
                if (allFilePanList2 != null && allFilePanList2.isNotEmpty()) {
                    docStorage = DocumentStorageModel(
                        getFileForUserVehicle(
                            userID,
                            mRegNumber,
                            allFilePanList2
                        ), AppConstants.TAG_RC
                    )
                    readCallback.onReadComplete(docStorage)
                }
            }

            val vOtherFile = getVOtherDir(context)
            if (vOtherFile.exists()) {
                val allFilePanList: Array<File>? = vOtherFile.listFiles()
                if (allFilePanList != null && allFilePanList.isNotEmpty()) {
                    docStorage = DocumentStorageModel(
                        getFileForUserVehicle(
                            userID,
                            mRegNumber,
                            allFilePanList
                        ), AppConstants.TAG_VOTHER
                    )
                    readCallback.onReadComplete(docStorage)
                }
            }

        }

        fun getFileForUserVehicle(
            userID: String,
            mRegNumber: String,
            list: Array<File>
        ): ArrayList<File> {
            val fileList = ArrayList<File>()
            // The "NO" after the registration bounds the match, so the registration "X" does not
            // match a file stored as "REGX9NO".
            val userIdCode = "REG" + mRegNumber + "NO"

            for (data in list) {
                if (data.name.contains(userID)) {
                    if (data.name.contains(userIdCode)) {
                        fileList.add(data)
                    }
                }
            }

            return fileList
        }

        fun openView(context: Activity, url: String) {
            val file = File(url)
            if (file.exists()) {
                val uri = FileProvider.getUriForFile(
                    context,
                    "com.tatamotors.cvcustomercare.provider",
                    file
                )
                // The intent is first made as a share intent to carry the stream URI, then its
                // action is changed to VIEW. The read grant lets the receiving app open the
                // content URI.
                val shareIntent = ShareCompat.IntentBuilder.from(context).setStream(uri)
                    .setType("text/html")
                    .intent
                    .setAction(Intent.ACTION_VIEW)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                if (url.contains(".jpg") ||
                    url.contains(".jpeg") ||
                    url.contains(".png")
                ) {
                    shareIntent.setDataAndType(uri, "image/*")
                } else if (url.contains(".pdf")) {
                    shareIntent.setDataAndType(uri, "application/pdf")
                }

                try {
                    context.startActivity(shareIntent)
                } catch (e: Exception) {
                    context.showToast("No app installed to open this file")
                }


            } else {
                Toast.makeText(context, "File does not exist", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Reads the whole file as text and opens that text as a URI of type application/pdf. The
         * file therefore has to hold a link, not PDF bytes. A missing file throws
         * FileNotFoundException to the caller, and an empty file only shows a toast.
         */
        fun readAndOpenFile(context: Activity, url: String) {
            val file = File(url)

            val str = file.inputStream().bufferedReader().use { it.readText() }
            println(str)

            if (str.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(Uri.parse(str), "application/pdf")
                context.startActivity(intent)
            } else {
                context.showToast("File not found.")
            }
        }

        fun serviceTypeTextColor(serivceType: String, context: Activity): Int {
            var color: Int

            // "AMC", "Paid Service" and "Running Repairs" must match exactly and are checked
            // first. After them, any value containing "Free" in any case is green, such as "Free
            // Service 1" or "free check". Anything else, including "running repairs" in lower
            // case, gets the default black_two.
            when {
                serivceType== "AMC" -> {
                    color = ContextCompat.getColor(context, R.color.amc_color)
                }
                serivceType=="Paid Service" -> {
                    color = ContextCompat.getColor(context, R.color.black_two)
                }
                serivceType=="Running Repairs" -> {
                    color = ContextCompat.getColor(context, R.color.orange)
                }
                serivceType.contains("Free", true) -> {
                    color = ContextCompat.getColor(context, R.color.green)
                }
                else -> {
                    color = ContextCompat.getColor(context, R.color.black_two)
                }
            }
            return color
        }

        /**
         * Requires showDialog to have run at least once; before that dialog is null and !! throws.
         */
        fun isDialogShowing(): Boolean {
            return dialog!!.isShowing
        }

        /**
         * Dismisses the stored dialog but keeps the reference, so isDialogShowing then returns
         * false instead of throwing.
         */
        fun dismissDialog() {
            if (dialog != null) {
                dialog!!.dismiss()
            }
        }

        /**
         * Parses an MM/dd/yyyy date and formats it with android.text.format.DateFormat using the
         * type pattern; for example, "dd" gives the day of the month. A parse failure gives null.
         */
        fun getFromDate(dtstr: String, type: String): String? {
            var returnDate: String?
            try {
                val dateFormat =
                    SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                returnDate = DateFormat.format(type, dateFormat.parse(dtstr)) as String
            } catch (e: ParseException) {
                LogUtils.printLogs(AppUtils::class.java, e.message ?: "")
                returnDate = null
            }
            return returnDate
        }

        /**
         * Returns the last three characters, so "9876543210" becomes "210". Strings of three
         * characters or fewer come back unchanged.
         */
        fun getLastChars(number: String): String{
            if (number.length > 3){
                return number.substring(number.length - 3)
            }
            return number
        }

        /**
         * Counts months from the year and month fields, then adds a day adjustment: 1 when the end
         * day is on or after the start day, and 0 when it is earlier. It gives -1 only when days
         * in the end month plus end day minus start day is not positive, for example a 28-day end
         * month, end day 1 and start day 31. From the 10th to the 15th three months later gives 3
         * + 1 = 4; ending on the 5th instead gives 3 + 0 = 3. The arguments are not reordered, so
         * an end before the start gives a negative count.
         */
        fun oldmonthsBetweenDates(startDate: String, endDate: String): Int {
            val c1 = Calendar.getInstance()
            c1.time = convertStringtoDate(startDate)

            val c2 = Calendar.getInstance()
            c2.time = convertStringtoDate(endDate)

            var diffDays = c2[Calendar.DAY_OF_MONTH] - c1[Calendar.DAY_OF_MONTH]

            var diffDay = if (diffDays < 0) {
                val maxdays =
                    c2.getActualMaximum(Calendar.DAY_OF_MONTH) + c2.get(Calendar.DAY_OF_MONTH) - c1.get(Calendar.DAY_OF_MONTH)
                if ((maxdays > 0)) {
                    0
                } else {
                    -1
                }
            }else{
                1
            }

            val diffMonth =
                diffDay + (c2[Calendar.MONTH] - c1[Calendar.MONTH]) + (c2[Calendar.YEAR] - c1[Calendar.YEAR]) * 12

            return diffMonth
        }

        val EMAIL_REGEX = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" +
                "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"

        val PINCODE_REGEX = "^[1-9][0-9]{5}$"

        val MOBLIE_REGEX = "^[6-9][0-9]{9}$"

        /**
         * Under Pattern.matches, as the other patterns here are used, this only accepts the single
         * string "0"; with Matcher.find it would flag any value that starts with a zero.
         */
        val KM_REGEX = "^0"

        val CHASSIS_REGEX = ""

    }


    /**
     * A separate copy of the companion's getCarSelection that needs an AppUtils instance. A Kotlin
     * call written as AppUtils.getCarSelection(ctx) resolves to the companion version.
     */
    fun getCarSelection(mContext: Context): String {
        return SessionPreferences.getString(
            mContext,
            mContext.getString(R.string.spSelectedCar)
        )
    }


    /**
     * A separate copy of the companion's getIndex with the same rules, reachable only through an
     * AppUtils instance.
     */
    fun getIndex(spinner: Spinner, myString: String?): Int {
        if (myString == null || myString.isEmpty()) {
            return 0
        }
        for (i in 0 until spinner.count) {
            if (spinner.getItemAtPosition(i).toString().equals(myString, ignoreCase = true)) {
                return i
            }
        }
        return 0
    }

}
