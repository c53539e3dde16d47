/*
 * Reacts to a choice in the car spinner on the maintenance cost screen. It copies the chosen label
 * into the car text field and stores it as the current car selection. It then resolves the
 * matching vehicle record from the activity's vehicle list and requests that vehicle's maintenance
 * costs.
 */
package com.rendania.customersocialapp.controller.activity.maintenancecost;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.maintenance.MaintenanceCostBody;
import com.rendania.customersocialapp.callback.MaintenanceCostCaller;
import com.rendania.customersocialapp.model.vehicle.VehicleDetail;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CarSpinnerListener implements AdapterView.OnItemSelectedListener {
    final MaintenanceCostActivity maintenanceCostActivity;

    CarSpinnerListener(MaintenanceCostActivity maintenanceCostActivity) {
        this.maintenanceCostActivity = maintenanceCostActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Intrinsics.checkNotNull(parent);
        String item = parent.getItemAtPosition(position).toString();
        ((EditText) this.maintenanceCostActivity.findViewById(ViewIds.et_car)).setText(item);
        AppUtils.Companion.setCarSelection(this.maintenanceCostActivity, item);
        MaintenanceCostActivity activity = this.maintenanceCostActivity;
        List<VehicleDetail> vehicleDetailsList = activity.getVehicleDetailsList();
        AppUtils.Helpers helpers = AppUtils.Companion;
        Spinner spinner_car = (Spinner) this.maintenanceCostActivity.findViewById(ViewIds.spinner_car);
        Intrinsics.checkNotNullExpressionValue(spinner_car, "spinner_car");
        // The stored selection is read back and turned into a spinner position by getIndex, and
        // that position indexes the activity's vehicle list. The list must therefore be in the
        // same order as the spinner entries, or a different vehicle is picked.
        Object obj = vehicleDetailsList.get(helpers.getIndex(spinner_car, AppUtils.Companion.getCarSelection(this.maintenanceCostActivity)));
        activity.setSelectedVehicle((VehicleDetail) obj);
        // Runs after setSelectedVehicle, so the request body carries the chassis and registration
        // numbers of the vehicle just chosen.
        new MaintenanceCostCaller().callMaintenanceCostAPI(this.maintenanceCostActivity, new MaintenanceCostBody(this.maintenanceCostActivity.getSelectedVehicle().getChassis_num(), this.maintenanceCostActivity.getSelectedVehicle().getRegistration_num()));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
