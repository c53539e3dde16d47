/*
 * When a vehicle is picked from the car spinner, saves the choice, shows it in the text field, and
 * takes the matching vehicle details by spinner index. It then reveals the breakdown-type section
 * and requests breakdown types from the server.
 */
package com.rendania.customersocialapp.controller.activity.rsa;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.CommonBody;
import com.rendania.customersocialapp.callback.ServiceRepository;
import com.rendania.customersocialapp.utils.booking.AppUtils;

public final class CarSelectedListener implements AdapterView.OnItemSelectedListener {

    final RSADetailsActivity activity;

    CarSelectedListener(RSADetailsActivity rsadetailsActivity) {
        this.activity = rsadetailsActivity;
    }

    //AdapterView.OnItemSelectedListener
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String selectedItem = parent.getItemAtPosition(position).toString();

        AppUtils.Companion.setCarSelection(activity, selectedItem);
        ((EditText) activity.findViewById(ViewIds.et_car)).setText(selectedItem);
        int valIndex;
        Spinner spinnerCar = activity.findViewById(ViewIds.spinner_car);

        // The index is looked up again from the saved selection, not taken from position. It
        // indexes getVehicleDetailsList(), so that list must be in the same order as the spinner
        // entries.
        valIndex = AppUtils.Companion.getIndex(spinnerCar, AppUtils.Companion.getCarSelection(activity));
        activity.selectedVehicle = activity.getVehicleDetailsList().get(valIndex);
        LinearLayout lin_breakdown_type = activity.findViewById(ViewIds.lin_breakdown_type);

        lin_breakdown_type.setVisibility(View.VISIBLE);

        ServiceRepository serviceRepository = new ServiceRepository();
        // Every selection sends a new request. The body sets only its fifth argument, to 15, and
        // leaves the rest null.
        serviceRepository.getBreakdownTypesAPI(activity, new CommonBody(null, null, null, null, 15, null));

    }

    //AdapterView.OnItemSelectedListener
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
