/*
 * Starts a customer detail lookup when the submit button is pressed. It clears the errors on the
 * registration and chassis layouts, reads both fields and hands a VehicleDetailBody to a new
 * VehicleRepository together with the activity.
 */
package com.rendania.customersocialapp.controller.activity.vehicle_registration;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.vehicle.VehicleDetailBody;
import com.rendania.customersocialapp.callback.VehicleRepository;
import com.rendania.customersocialapp.utils.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

final class ChassisSubmitClickListener implements View.OnClickListener {
    final VehicleRegActivity activity;

    ChassisSubmitClickListener(VehicleRegActivity vehicleRegActivity) {
        this.activity = vehicleRegActivity;
    }

    @Override
    public final void onClick(View view) {
        TextInputLayout textInputLayout = (TextInputLayout) this.activity.findViewById(ViewIds.til_reg_no);
        Intrinsics.checkNotNullExpressionValue(textInputLayout, "til_reg_no");
        // Errors are cleared before the request, so messages from an earlier attempt do not stay
        // on screen during the new lookup.
        textInputLayout.setErrorEnabled(false);
        textInputLayout = (TextInputLayout) this.activity.findViewById(ViewIds.til_chassis_no);
        Intrinsics.checkNotNullExpressionValue(textInputLayout, "til_chassis_no");
        textInputLayout.setErrorEnabled(false);
        VehicleRepository vehicleRepository = new VehicleRepository();
        VehicleRegActivity vehicleRegActivity = this.activity;
        EditText editText = (EditText) vehicleRegActivity.findViewById(ViewIds.et_chassis_no);
        Intrinsics.checkNotNullExpressionValue(editText, "et_chassis_no");
        String myText = ViewUtilsKt.myText(editText);
        editText = (EditText) this.activity.findViewById(ViewIds.et_reg_no);
        Intrinsics.checkNotNullExpressionValue(editText, "et_reg_no");
        // The body takes the chassis text first and the registration text second. Empty fields are
        // sent as they are, with no check here.
        vehicleRepository.callCustDetailAPI(vehicleRegActivity, new VehicleDetailBody(myText, ViewUtilsKt.myText(editText)));
    }
}
