/*
 * Handles a pick in the car spinner. The chosen label goes into the car text field and is saved as
 * the car selection through the utility class. The spinner index of that saved selection is then
 * looked up and used to fetch the matching entry from the activity's vehicle details list. That
 * entry becomes the selected vehicle, which the save and delete requests read.
 */
package com.rendania.customersocialapp.controller.activity.reminder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.vehicle.VehicleDetail;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleSelectedListener implements AdapterView.OnItemSelectedListener {
    final SetReminderActivity reminderActivity;

    VehicleSelectedListener(SetReminderActivity activity) {
        this.reminderActivity = activity;
    }

    public void onItemSelected(@Nullable AdapterView<?> parent, @Nullable View view, int position, long id) {
        Intrinsics.checkNotNull(parent);
        String selectedItemText = parent.getItemAtPosition(position).toString();
        EditText carField = (EditText)this.reminderActivity.findViewById(ViewIds.et_car);
        carField.setText((CharSequence)selectedItemText);
        AppUtils.Companion.setCarSelection((Context)this.reminderActivity, selectedItemText);
        AppUtils.Helpers utils = AppUtils.Companion;
        Spinner carSpinner = (Spinner)this.reminderActivity.findViewById(ViewIds.spinner_car);
        Intrinsics.checkNotNullExpressionValue(carSpinner, "spinner_car");
        // The index comes from the stored selection, not from position. This works only if the
        // spinner items and the vehicle list are in the same order, and an index outside the list
        // throws on get.
        int index = utils.getIndex(carSpinner, AppUtils.Companion.getCarSelection((Context)this.reminderActivity));
        Object selected = this.reminderActivity.getVehicleDetailsList().get(index);
        Intrinsics.checkNotNullExpressionValue(selected, "vehicleDetailsList.get(index)");
        this.reminderActivity.selectedVehicle = (VehicleDetail)selected;
    }

    /**
     * When nothing is selected, the selected vehicle stays as it was.
     */
    public void onNothingSelected(@Nullable AdapterView<?> parent) {
    }
}
