/*
 * Handles a choice in the car spinner. It copies the label into the car text field and passes it
 * to AppUtils.setCarSelection. It maps the label back to an entry of the activity's vehicle list
 * and stores that entry as the selected vehicle. Finally it requests that vehicle's details by
 * chassis number.
 */
package com.rendania.customersocialapp.controller.activity.vehicledetails;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.VehicleDetailsBody;
import com.rendania.customersocialapp.callback.VehicleRepository;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CarSpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final VehicleDetailsActivity detailsActivity;

    CarSpinnerItemSelectedListener(VehicleDetailsActivity detailsActivity) {
        this.detailsActivity = detailsActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Intrinsics.checkNotNull(parent);
        String selectedItem = parent.getItemAtPosition(position).toString();
        ((EditText) detailsActivity.findViewById(ViewIds.et_car)).setText(selectedItem);
        AppUtils.Companion.setCarSelection(detailsActivity, selectedItem);
        // The index comes from the stored selection, not the position argument. It fits
        // vehicleDetailsList because the spinner adapter is built from vehicleList, which is
        // filled from vehicleDetailsList in the same order.
        int index = AppUtils.Companion.getIndex((Spinner) detailsActivity.findViewById(ViewIds.spinner_car),
                AppUtils.Companion.getCarSelection(detailsActivity));
        this.detailsActivity.selectedVehicle = this.detailsActivity.getVehicleDetailsList().get(index);
        // isFirst turns true once the activity has handled its first VehicleDetailsResponse. From
        // then on, each car switch shows a loading dialog, which the activity's response handler
        // dismisses.
        if (this.detailsActivity.isFirst()) {
            AppUtils.Companion.showDialog(detailsActivity);
        }
        new VehicleRepository().callVehicleDetailsV2(detailsActivity,
                new VehicleDetailsBody(detailsActivity.selectedVehicle.getChassis_num()));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Doe Nothing
    }
}
