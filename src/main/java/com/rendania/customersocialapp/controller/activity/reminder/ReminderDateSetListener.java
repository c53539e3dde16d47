/*
 * Receives the date chosen in the picker and formats it in the app's display date format. It
 * accepts the date only when the shared utility's future-date check passes. An accepted date goes
 * into the date field and into the activity's reminder date, which the time listener and the save
 * action read later, and the error text is hidden. A rejected date leaves the stored date
 * unchanged and shows an error message.
 */
package com.rendania.customersocialapp.controller.activity.reminder;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

final class ReminderDateSetListener implements DatePickerDialog.OnDateSetListener {
    final SetReminderActivity reminderActivity;

    ReminderDateSetListener(SetReminderActivity activity) {
        this.reminderActivity = activity;
    }

    public final void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
        // Starting from now and replacing only year, month and day keeps the current time of day.
        // monthOfYear is zero-based, as Calendar expects, so January arrives as 0.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);
        SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.Companion.getDISPLAY_DATE_FORMAT());
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        String strDate = sdf.format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(strDate, "strDate");
        // The check receives the formatted display string, not the Calendar, so it must parse the
        // same display format.
        boolean isFutureDate = AppUtils.Companion.checkDateGraterThanCurrent(strDate);
        TextView textView;
        if (isFutureDate) {
            textView = (TextView)this.reminderActivity.findViewById(ViewIds.tvDate);
            Intrinsics.checkNotNullExpressionValue(textView, "tvDate");
            textView.setText(strDate);
            SetReminderActivity activity = this.reminderActivity;
            activity.setReminderDate(strDate);
            textView = (TextView)this.reminderActivity.findViewById(ViewIds.tv_reminder_error);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_reminder_error");
            textView.setVisibility(View.GONE);
        } else {
            textView = (TextView)this.reminderActivity.findViewById(ViewIds.tv_reminder_error);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_reminder_error");
            textView.setVisibility(View.VISIBLE);
            textView = (TextView)this.reminderActivity.findViewById(ViewIds.tv_reminder_error);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_reminder_error");
            textView.setText((CharSequence)"You can not select past date");
        }

    }
}
