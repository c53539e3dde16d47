/*
 * Verifies the entered OTP when the submit button is clicked. It sends the model's chassis number,
 * the activity's mobile number, the message reference number from otpModel and the typed code in a
 * VehicleVerifyOtpBody.
 */
package com.rendania.customersocialapp.controller.activity.vehicle_registration;

import android.view.View;

import com.mukesh.OtpView;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.vehicle.VehicleVerifyOtpBody;
import com.rendania.customersocialapp.callback.VehicleRepository;
import com.rendania.customersocialapp.model.responses.vehicle_reg.VehicleMobileResponse;

import kotlin.jvm.internal.Intrinsics;

final class VerifyOtpClickListener implements View.OnClickListener {
    final VehicleRegOtpActivity activity;

    VerifyOtpClickListener(VehicleRegOtpActivity vehicleRegOtpActivity) {
        this.activity = vehicleRegOtpActivity;
    }

    @Override
    public final void onClick(View view) {
        VehicleMobileResponse model = this.activity.getModel();
        // The model must be set; a null model throws here before any view is read.
        Intrinsics.checkNotNull(model);
        String chassis_number = model.getChassis_number();
        String mobileNo = this.activity.getMobileNo();
        OtpView otpView = (OtpView) this.activity.findViewById(ViewIds.otp_view);
        Intrinsics.checkNotNullExpressionValue(otpView, "otp_view");
        // String.valueOf turns the view's text into a String.
        String valueOf = String.valueOf(otpView.getText());
        VehicleRegOtpActivity vehicleRegOtpActivity = this.activity;
        // The reference number is converted with String.valueOf, so whatever type getMsg_ref_no()
        // returns is sent as text.
        new VehicleRepository().callVerifyOtpAPI(vehicleRegOtpActivity, new VehicleVerifyOtpBody(chassis_number, mobileNo, String.valueOf(vehicleRegOtpActivity.otpModel.getMsg_ref_no()), valueOf));
    }
}
