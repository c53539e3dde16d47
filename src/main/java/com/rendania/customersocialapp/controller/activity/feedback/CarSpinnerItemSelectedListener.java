/*
 * Handles a car chosen from the spinner. It copies the item's text into the car field and saves it
 * as the car selection through AppUtils. It then copies the matching vehicle, chassis number and
 * registration number onto the concern activity, and calls the check-by-chassis API with that
 * chassis and the current concern parameter and related-to values. The activity's vehicle details
 * list must follow the same order as the spinner's items, because a spinner index picks from it.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.feedback.CheckByChassisBody;
import com.rendania.customersocialapp.callback.FeedbackService;
import com.rendania.customersocialapp.model.vehicle.VehicleDetail;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CarSpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final RaiseConcernActivity concernActivity;

    CarSpinnerItemSelectedListener(RaiseConcernActivity raiseConcernActivity) {
        this.concernActivity = raiseConcernActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        Intrinsics.checkNotNull(adapterView);
        // The item's toString is treated as the registration number. It is also stored as
        // mSelectedCar at the end, which the radio and tab listeners later write back into the car
        // field.
        String RegistartionNumber = adapterView.getItemAtPosition(i).toString();
        String selectedCar = RegistartionNumber;
        ((EditText) concernActivity.findViewById(ViewIds.et_car)).setText(selectedCar);
        AppUtils.Companion.setCarSelection(concernActivity, selectedCar);

        List<VehicleDetail> vehicleDetailsList = concernActivity.getVehicleDetailsList();
        // The index is not i. getIndex looks it up again from the spinner and the selection just
        // saved, and the same lookup repeats for the chassis and registration numbers.
        concernActivity.selectedVehicle = vehicleDetailsList.get(AppUtils.Companion.getIndex((Spinner) concernActivity.findViewById(ViewIds.spinner_car), AppUtils.Companion.getCarSelection(concernActivity)));
        concernActivity.mChassisNumber = concernActivity.getVehicleDetailsList().get(AppUtils.Companion.getIndex((Spinner) concernActivity.findViewById(ViewIds.spinner_car), AppUtils.Companion.getCarSelection(concernActivity))).getChassis_num();
        concernActivity.mRegNumber = concernActivity.getVehicleDetailsList().get(AppUtils.Companion.getIndex((Spinner) concernActivity.findViewById(ViewIds.spinner_car), AppUtils.Companion.getCarSelection(concernActivity))).getRegistration_num();
        concernActivity.mSelectedCar = RegistartionNumber;

        // The body reads fields set just above, so its chassis number belongs to the selected
        // vehicle.
        CheckByChassisBody checkByChassisBody = new CheckByChassisBody(concernActivity.mChassisNumber, concernActivity.mConcernParameter, concernActivity.mConcernRelatedTo);
        new FeedbackService().callCheckByChassisAPI(concernActivity, checkByChassisBody);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
