/*
 * Handles the pickup time chosen in the edit booking screen's pickup picker. It formats the time
 * for the server, stores it and checks it twice. canBookThisPickTime must accept the time on its
 * own, and canBookThisPickTimeBefore must accept it against the selected service time. Only when
 * both pass is the time shown in display format with the error hidden; otherwise the stored value
 * is cleared and one of two error messages is shown.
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

final class PickTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final EditBookingActivity editBookingActivity;

    PickTimeSetListener(EditBookingActivity activity) {
        this.editBookingActivity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Takes today's date with the picked hour and minute (Calendar fields 11 and 12,
        // HOUR_OF_DAY and MINUTE) and clears SECOND (field 13), leaving milliseconds as they are.
        Calendar instance = Calendar.getInstance();
        instance.set(11, hourOfDay);
        instance.set(12, minute);
        instance.clear(13);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(AppConstants.Companion.getSERVER_TIME_FORMAT(), Locale.getDefault());
        EditBookingActivity activity = this.editBookingActivity;
        Intrinsics.checkNotNullExpressionValue(instance, "calendar");
        String serverTime = simpleDateFormat.format(instance.getTime());
        Intrinsics.checkNotNullExpressionValue(serverTime, "serverFormat.format(calendar.time)");
        // Stored before the checks because both of them read the value back through
        // getSelectedBookingPickTime.
        activity.setSelectedBookingPickTime(serverTime);
        TextView errorView;
        if (AppUtils.Companion.canBookThisPickTime(this.editBookingActivity.getSelectedBookingPickTime())) {
            // This second check also takes the selected service time, which BookingTimeSetListener
            // sets to empty when it rejects a time.
            if (AppUtils.Companion.canBookThisPickTimeBefore(this.editBookingActivity.getSelectedBookingPickTime(), this.editBookingActivity.getSelectedBookingTime())) {
                String displayTime = new SimpleDateFormat(AppConstants.Companion.getDISPLAY_TIME_FORMAT(), Locale.getDefault()).format(instance.getTime());
                TextView tv_picktime = (TextView) this.editBookingActivity.findViewById(ViewIds.tv_picktime);
                Intrinsics.checkNotNullExpressionValue(tv_picktime, "tv_picktime");
                tv_picktime.setText(displayTime);
                TextView tv_picktime_error = (TextView) this.editBookingActivity.findViewById(ViewIds.tv_picktime_error);
                Intrinsics.checkNotNullExpressionValue(tv_picktime_error, "tv_picktime_error");
                tv_picktime_error.setVisibility(View.GONE);
                return;
            }
            // The time failed the comparison with the service time, so the pickup value is cleared
            // and the pickup_time_error_msg text is set; the pickup label keeps its previous text.
            this.editBookingActivity.setSelectedBookingPickTime("");
            TextView tv_picktime_error = (TextView) this.editBookingActivity.findViewById(ViewIds.tv_picktime_error);
            Intrinsics.checkNotNullExpressionValue(tv_picktime_error, "tv_picktime_error");
            tv_picktime_error.setText(this.editBookingActivity.getString(R.string.pickup_time_error_msg));
            errorView = (TextView) this.editBookingActivity.findViewById(ViewIds.tv_picktime_error);
            Intrinsics.checkNotNullExpressionValue(errorView, "tv_picktime_error");
        } else {
            // The time failed the standalone check, so the pickup_time_btw_error_msg text is used
            // instead and the comparison with the service time is never run.
            this.editBookingActivity.setSelectedBookingPickTime("");
            TextView tv_picktime_error = (TextView) this.editBookingActivity.findViewById(ViewIds.tv_picktime_error);
            Intrinsics.checkNotNullExpressionValue(tv_picktime_error, "tv_picktime_error");
            tv_picktime_error.setText(this.editBookingActivity.getString(R.string.pickup_time_btw_error_msg));
            errorView = (TextView) this.editBookingActivity.findViewById(ViewIds.tv_picktime_error);
            Intrinsics.checkNotNullExpressionValue(errorView, "tv_picktime_error");
        }
        // Both failure branches reach this line, and each leaves errorView pointing at the pickup
        // error label.
        errorView.setVisibility(View.VISIBLE);
    }
}
