/*
 * Dispatches taps on the reminder form's controls by view id. Save validates the form and then
 * sends either an update request or an add request. Both carry the selected vehicle, the reminder
 * type and one date-time string. The car and type fields open their spinners, the date field opens
 * the date picker, and the time field opens the time picker only once a date has been chosen.
 */
package com.rendania.customersocialapp.controller.activity.reminder;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.reminder.AddReminderBody;
import com.rendania.customersocialapp.api.api_body.reminder.UpdateReminderBody;
import com.rendania.customersocialapp.callback.ReminderApiCalls;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;

final class ReminderButtonClickListener implements View.OnClickListener {
    final SetReminderActivity reminderActivity;

    ReminderButtonClickListener(SetReminderActivity activity) {
        this.reminderActivity = activity;
    }

    public final void onClick(View v) {
        Intrinsics.checkNotNullExpressionValue(v, "v");
        int spinnerId;
        switch(v.getId()) {
        case R.id.btnSave:
            // When validation fails, this tap does nothing further.
            if (this.reminderActivity.validate()) {
                AppUtils.Companion.showDialog(this.reminderActivity);
                // Date and time are converted separately to the server formats and joined with one
                // space, for example converted date + " " + converted time.
                String strDate = AppUtils.Companion.convertSendServerDate(this.reminderActivity.getReminderDate()) + " " + AppUtils.Companion.convertSendServerTime(this.reminderActivity.getReminderTime());
                // In edit mode the existing reminder's id is reused, so the server changes that
                // reminder instead of creating another.
                if (this.reminderActivity.isUpdate()) {
                    (new ReminderApiCalls()).callUpdateReminder(this.reminderActivity, new UpdateReminderBody(this.reminderActivity.selectedVehicle.getChassis_num(), this.reminderActivity.selectedVehicle.getRegistration_num(), strDate, this.reminderActivity.getReminderModel().getReminderId(), this.reminderActivity.getReminderType()));
                } else {
                    (new ReminderApiCalls()).callAddReminder(this.reminderActivity, new AddReminderBody(this.reminderActivity.selectedVehicle.getChassis_num(), this.reminderActivity.selectedVehicle.getRegistration_num(), strDate, this.reminderActivity.getReminderType()));
                }
            }
            break;
        // A tap on the car field opens the car spinner's dropdown through performClick. The
        // spinner's selection listener then writes the choice back into this field.
        case R.id.et_car:
            spinnerId = ViewIds.spinner_car;
            ((Spinner)this.reminderActivity.findViewById(spinnerId)).performClick();
            break;
        case R.id.et_reminder_type:
            spinnerId = ViewIds.spinner_reminder_type;
            ((Spinner)this.reminderActivity.findViewById(spinnerId)).performClick();
            break;
        case R.id.tvDate:
            this.reminderActivity.pickDate();
            break;
        case R.id.tvTime:
            boolean dateEmpty;
            // The time picker's past-time check needs the stored date, so an empty date shows an
            // error in place of the picker.
            if (this.reminderActivity.getReminderDate().length() == 0) {
                dateEmpty = true;
            } else {
                dateEmpty = false;
            }

            if (dateEmpty) {
                TextView errorView = (TextView)this.reminderActivity.findViewById(ViewIds.tv_reminder_error);
                Intrinsics.checkNotNullExpressionValue(errorView, "tv_reminder_error");
                errorView.setVisibility(View.VISIBLE);
                errorView = (TextView)this.reminderActivity.findViewById(ViewIds.tv_reminder_error);
                Intrinsics.checkNotNullExpressionValue(errorView, "tv_reminder_error");
                errorView.setText((CharSequence)"Please select first reminder date");
            } else {
                this.reminderActivity.pickTime();
            }
        }

    }
}
