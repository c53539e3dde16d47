/*
 * Handles a choice in the reminders screen's car spinner. It writes the chosen label into the car
 * field and saves it through AppUtils as the remembered car. It then takes the VehicleDetail at
 * the same position as the selected vehicle and reloads reminders for that vehicle.
 */
package com.rendania.customersocialapp.controller.activity.reminder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.vehicle.VehicleDetail;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RemindersCarSpinnerListener implements AdapterView.OnItemSelectedListener {
   final RemindersActivity reminders;

   RemindersCarSpinnerListener(RemindersActivity activity) {
      reminders = activity;
   }

   @Override
   public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
      Intrinsics.checkNotNull(adapter);
      final String selectedItem = adapter.getItemAtPosition(position).toString();
      ((EditText) reminders.findViewById(ViewIds.et_car)).setText(selectedItem);
      AppUtils.Companion.setCarSelection(reminders, selectedItem);

      // This assumes vehicleDetailsList is in the same order as the spinner items, so a spinner
      // position maps to exactly one vehicle.
      final Object data = reminders.getVehicleDetailsList().get(position);
      Intrinsics.checkNotNullExpressionValue(data, "vehicleDetailsList.get(position)");
      reminders.selectedVehicle = (VehicleDetail) data;
      RecyclerView rvReminders = reminders.findViewById(ViewIds.rvReminders);
      Intrinsics.checkNotNullExpressionValue(rvReminders, "rvReminders");
      // The list stays hidden until getReminders refreshes it for the new vehicle.
      rvReminders.setVisibility(View.GONE);
      reminders.getReminders();
   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {
   }
}
