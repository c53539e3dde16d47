/*
 * Handles the service time chosen in the edit booking screen's time picker. It formats the time in
 * the server format, stores it on the activity and resets the pickup time that depends on it. It
 * then validates the time with canBookThisTime. A valid time is shown in display format with the
 * error hidden; an invalid one is cleared and an error message is shown.
 */
package com.rendania.customersocialapp.controller.activity.my_bookings;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

final class BookingTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final EditBookingActivity editBookingActivity;

    BookingTimeSetListener(EditBookingActivity activity) {
        this.editBookingActivity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Starts from the current date and time and overrides only the hour and minute. Fields 11,
        // 12 and 13 are Calendar.HOUR_OF_DAY, MINUTE and SECOND, so seconds are cleared while
        // milliseconds are kept.
        Calendar instance = Calendar.getInstance();
        instance.set(11, hourOfDay);
        instance.set(12, minute);
        instance.clear(13);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(AppConstants.Companion.getSERVER_TIME_FORMAT(), Locale.getDefault());
        EditBookingActivity activity = this.editBookingActivity;
        Intrinsics.checkNotNullExpressionValue(instance, "calendar");
        String serverTime = simpleDateFormat.format(instance.getTime());
        Intrinsics.checkNotNullExpressionValue(serverTime, "serverFormat.format(calendar.time)");
        // The time is stored before validation because canBookThisTime reads it back through
        // getSelectedBookingTime.
        activity.setSelectedBookingTime(serverTime);
        TextView tv_picktime = (TextView) this.editBookingActivity.findViewById(ViewIds.tv_picktime);
        Intrinsics.checkNotNullExpressionValue(tv_picktime, "tv_picktime");
        // Any earlier pickup time is discarded, both its label and its stored value, since
        // PickTimeSetListener checks a pickup time against the service time set here.
        tv_picktime.setText(this.editBookingActivity.getString(R.string.hh_mm));
        this.editBookingActivity.setSelectedBookingPickTime("");
        if (AppUtils.Companion.canBookThisTime(this.editBookingActivity.getSelectedBookingTime())) {
            String displayTime = new SimpleDateFormat(AppConstants.Companion.getDISPLAY_TIME_FORMAT(), Locale.getDefault()).format(instance.getTime());
            TextView tv_time = (TextView) this.editBookingActivity.findViewById(ViewIds.tv_time);
            Intrinsics.checkNotNullExpressionValue(tv_time, "tv_time");
            tv_time.setText(displayTime);
            TextView tv_booking_time_error = (TextView) this.editBookingActivity.findViewById(ViewIds.tv_booking_time_error);
            Intrinsics.checkNotNullExpressionValue(tv_booking_time_error, "tv_booking_time_error");
            tv_booking_time_error.setVisibility(View.GONE);
            return;
        }
        // A rejected time leaves the stored value empty, while the time label keeps whatever it
        // showed before.
        this.editBookingActivity.setSelectedBookingTime("");
        TextView tv_booking_time_error = (TextView) this.editBookingActivity.findViewById(ViewIds.tv_booking_time_error);
        Intrinsics.checkNotNullExpressionValue(tv_booking_time_error, "tv_booking_time_error");
        tv_booking_time_error.setText(this.editBookingActivity.getString(R.string.booking_time_btw_error_msg));
        TextView errorView = (TextView) this.editBookingActivity.findViewById(ViewIds.tv_booking_time_error);
        Intrinsics.checkNotNullExpressionValue(errorView, "tv_booking_time_error");
        errorView.setVisibility(View.VISIBLE);
    }
}
