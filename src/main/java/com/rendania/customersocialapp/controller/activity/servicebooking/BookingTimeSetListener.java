/*
 * Turns the hour and minute chosen in a time dialog into the activity's booking time, stored as a
 * string in the server time format. It always wipes the pickup time first, then asks AppUtils
 * whether the new time can be booked. On success it shows the time, sets the pickup card by the
 * MSV flag, loads service types and scrolls to the revealed details. On failure it blanks the time
 * and shows the error both inline and as a toast.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.FrameLayout;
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

final class BookingTimeSetListener implements TimePickerDialog.OnTimeSetListener {
  final ServiceBookingActivity activity;

  BookingTimeSetListener(ServiceBookingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onTimeSet(TimePicker view, int hour, int minute) {
    // Calendar.getInstance starts from the current date and time, so only hour and minute come
    // from the picker; for example 14 and 5 give today at 14:05 with the seconds field cleared.
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, hour);
    calendar.set(Calendar.MINUTE, minute);
    calendar.clear(Calendar.SECOND);
    SimpleDateFormat timeFormat = new SimpleDateFormat(AppConstants.Companion.getSERVER_TIME_FORMAT());
    activity.selectedBookingTime = timeFormat.format(calendar.getTime());
    // A new booking time invalidates any previously chosen pickup time
    TextView textView = (TextView) activity.findViewById(ViewIds.tv_picktime);
    textView.setText(activity.getString(R.string.hh_mm));
    activity.selectedBookingPickTime = "";
    // The server-format string is checked rather than the Calendar, so the check sees the same
    // value the click listener later joins into the booking date.
    if (AppUtils.Companion.canBookThisTime(activity.selectedBookingTime)) {
      SimpleDateFormat displayFormat = new SimpleDateFormat(AppConstants.Companion.getDISPLAY_TIME_FORMAT());
      Date bookingDate = calendar.getTime();
      String time = displayFormat.format(bookingDate);
      TextView tvTime = (TextView) activity.findViewById(ViewIds.tv_time);
      tvTime.setText(time);
      // Values other than "N" and "Y" leave the pickup card's visibility as it was.
      if (activity.TMMSVRequired.equals("N")) {
        FrameLayout llPickup = (CardView) activity.findViewById(ViewIds.linPickup);
        llPickup.setVisibility(View.VISIBLE);
      } else if (activity.TMMSVRequired.equals("Y")) {
        FrameLayout llPickup = (CardView) activity.findViewById(ViewIds.linPickup);
        llPickup.setVisibility(View.GONE);
      }

      activity.callServiceTypes();
      FrameLayout cvServiceDetails = (CardView) activity.findViewById(ViewIds.cvServiceDetails);
      // The card is made visible before the scroll is posted; the posted scroll runs after this
      // callback, so it can reach the card's new bottom.
      cvServiceDetails.setVisibility(View.VISIBLE);
      ((ScrollView) activity.findViewById(ViewIds.svMaster))
          .post(new ScrollMasterFromBookingRunnable(this));
      textView = (TextView) activity.findViewById(ViewIds.tv_booking_time_error);
      textView.setText("");
      textView = (TextView) activity.findViewById(ViewIds.tv_booking_time_error);
      textView.setVisibility(View.GONE);
    } else {
      // Blanking selectedBookingTime marks the time as unset for the rest of the activity,
      // matching the reset of the shown text.
      textView = (TextView) activity.findViewById(ViewIds.tv_time);
      textView.setText(activity.getString(R.string.hh_mm));
      activity.selectedBookingTime = "";
      textView = (TextView) activity.findViewById(ViewIds.tv_booking_time_error);
      textView.setText(activity.getString(R.string.booking_time_btw_error_msg));
      Activity toastActivity = activity;
      String message = activity.getString(R.string.booking_time_btw_error_msg);
      ViewUtilsKt.showToast(toastActivity, message);
      textView = (TextView) activity.findViewById(ViewIds.tv_booking_time_error);
      textView.setVisibility(View.VISIBLE);
    }

  }
}
