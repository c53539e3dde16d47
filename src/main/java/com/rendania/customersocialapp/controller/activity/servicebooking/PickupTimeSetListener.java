/*
 * Validates a pickup time chosen in a time dialog and stores it on the activity in the server time
 * format. The value is written before any check, then cleared again if either AppUtils check
 * fails. The first check looks at the pickup time alone; the second compares it with the stored
 * booking time. Each failure shows its own message inline and as a toast, while success shows the
 * time and scrolls to the service details.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.cardview.widget.CardView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class PickupTimeSetListener implements TimePickerDialog.OnTimeSetListener {
  final ServiceBookingActivity activity;

  PickupTimeSetListener(ServiceBookingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onTimeSet(TimePicker view, int hour, int minute) {
    // Only hour and minute come from the picker; the date is today's and the seconds are cleared,
    // so 9 and 30 give today at 9:30 with zero seconds.
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, hour);
    calendar.set(Calendar.MINUTE, minute);
    calendar.clear(Calendar.SECOND);
    SimpleDateFormat timePickFormat = new SimpleDateFormat(AppConstants.Companion.getSERVER_TIME_FORMAT());
    activity.selectedBookingPickTime = timePickFormat.format(calendar.getTime());
    Activity toastActivity;
    String message;
    if (AppUtils.Companion.canBookThisPickTime(activity.selectedBookingPickTime)) {
      // Reached only after the standalone check passes, so this comparison is the second error
      // case. It reads selectedBookingTime, which BookingTimeSetListener sets to "" when a booking
      // time is rejected.
      if (AppUtils.Companion.canBookThisPickTimeBefore(activity.selectedBookingPickTime, activity.selectedBookingTime)) {
        SimpleDateFormat displayFormat = new SimpleDateFormat(AppConstants.Companion.getDISPLAY_TIME_FORMAT());
        Date pickDate = calendar.getTime();
        String time = displayFormat.format(pickDate);
        TextView tv_picktime = (TextView) activity.findViewById(ViewIds.tv_picktime);
        tv_picktime.setText(time);
        CardView cvServiceDetails =
            (CardView) activity.findViewById(ViewIds.cvServiceDetails);
        cvServiceDetails.setVisibility(View.VISIBLE);
        ((ScrollView) activity.findViewById(ViewIds.svMaster))
            .post(new ScrollMasterFromPickerRunnable(this));
        TextView tvPicktimeError = (TextView) activity.findViewById(ViewIds.tv_picktime_error);
        tvPicktimeError.setVisibility(View.GONE);
      } else {
        // Clearing keeps a rejected pickup time out of the activity state; the two failure
        // branches differ only in which message string they show.
        activity.selectedBookingPickTime = "";
        TextView tvPicktimeError = (TextView) activity.findViewById(ViewIds.tv_picktime_error);
        tvPicktimeError.setText(activity.getString(R.string.pickup_time_error_msg));
        toastActivity = activity;
        message = activity.getString(R.string.pickup_time_error_msg);
        ViewUtilsKt.showToast(toastActivity, message);
        tvPicktimeError = (TextView) activity.findViewById(ViewIds.tv_picktime_error);
        tvPicktimeError.setVisibility(View.VISIBLE);
      }
    } else {
      activity.selectedBookingPickTime = "";
      TextView tvPicktimeError = (TextView) activity.findViewById(ViewIds.tv_picktime_error);
      tvPicktimeError.setText(activity.getString(R.string.pickup_time_btw_error_msg));
      toastActivity = activity;
      message = activity.getString(R.string.pickup_time_btw_error_msg);
      ViewUtilsKt.showToast(toastActivity, message);
      tvPicktimeError = (TextView) activity.findViewById(ViewIds.tv_picktime_error);
      tvPicktimeError.setVisibility(View.VISIBLE);
    }

  }
}
