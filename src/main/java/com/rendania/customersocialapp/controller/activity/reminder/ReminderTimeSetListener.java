/*
 * Receives the time chosen in the picker and formats it in the display time format. It validates
 * that time together with the stored reminder date. The check reads the date string, a space and
 * the time string, so a date must already be stored; the form's time-field tap enforces this. A
 * valid time fills the time field and the activity's reminder time and hides the error. An invalid
 * one shows an error and keeps the previous time.
 */
package com.rendania.customersocialapp.controller.activity.reminder;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

final class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final SetReminderActivity reminderActivity;

    ReminderTimeSetListener(SetReminderActivity activity) {
        this.reminderActivity = activity;
    }

    public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Fields 11, 12 and 13 are Calendar.HOUR_OF_DAY, MINUTE and SECOND. The calendar's date
        // part stays today, since only the formatted time is used.
        calendar.set(11, hourOfDay);
        calendar.set(12, minute);
        calendar.clear(13);
        SimpleDateFormat datef = new SimpleDateFormat(AppConstants.Companion.getDISPLAY_TIME_FORMAT());
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        String strTime = datef.format(calendar.getTime());
        // With a stored date D and a chosen time T, the string checked is D + " " + T, in display
        // formats.
        boolean isValidTime = AppUtils.Companion.checkTime(this.reminderActivity.getReminderDate() + " " + strTime);
        TextView textView;
        if (isValidTime) {
            textView = (TextView)this.reminderActivity.findViewById(ViewIds.tvTime);
            Intrinsics.checkNotNullExpressionValue(textView, "tvTime");
            textView.setText(strTime);
            SetReminderActivity activity = this.reminderActivity;
            Intrinsics.checkNotNullExpressionValue(strTime, "strTime");
            activity.setReminderTime(strTime);
            textView = (TextView)this.reminderActivity.findViewById(ViewIds.tv_reminder_error);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_reminder_error");
            textView.setVisibility(View.GONE);
        } else {
            textView = (TextView)this.reminderActivity.findViewById(ViewIds.tv_reminder_error);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_reminder_error");
            textView.setVisibility(View.VISIBLE);
            textView = (TextView)this.reminderActivity.findViewById(ViewIds.tv_reminder_error);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_reminder_error");
            textView.setText((CharSequence)"You can not select past time");
        }

    }
}
