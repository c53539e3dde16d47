/*
 * Requests a new OTP for the vehicle when the resend button is clicked. It uses the chassis number
 * from the activity's model and the activity's mobile number.
 */
package com.rendania.customersocialapp.controller.activity.vehicle_registration;

import android.view.View;

import com.mukesh.OtpView;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.vehicle.VehicleSendOtpBody;
import com.rendania.customersocialapp.callback.VehicleRepository;
import com.rendania.customersocialapp.model.responses.vehicle_reg.VehicleMobileResponse;

import kotlin.jvm.internal.Intrinsics;

final class ResendOtpClickListener implements View.OnClickListener {
    final VehicleRegOtpActivity activity;

    ResendOtpClickListener(VehicleRegOtpActivity vehicleRegOtpActivity) {
        this.activity = vehicleRegOtpActivity;
    }

    @Override
    public final void onClick(View view) {
        ((OtpView) this.activity.findViewById(ViewIds.otp_view)).setText("");
        VehicleRepository vehicleRepository = new VehicleRepository();
        VehicleMobileResponse model = this.activity.getModel();
        // The model must already be set. If it is null, this check throws after the input has been
        // cleared and no request is made.
        Intrinsics.checkNotNull(model);
        vehicleRepository.callOtpAPI(this.activity, new VehicleSendOtpBody(model.getChassis_number(), this.activity.getMobileNo()));
    }
}
