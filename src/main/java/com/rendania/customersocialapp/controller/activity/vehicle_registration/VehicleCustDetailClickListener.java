/*
 * Click handler shared by the customer-detail screen. The submit button starts an OTP request for
 * the model's chassis number and the typed mobile number, and the update-number view opens the
 * number-update flow. Other view ids are ignored.
 */
package com.rendania.customersocialapp.controller.activity.vehicle_registration;

import android.view.View;
import android.widget.EditText;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.vehicle.VehicleSendOtpBody;
import com.rendania.customersocialapp.callback.VehicleRepository;
import com.rendania.customersocialapp.utils.ViewUtilsKt;

final class VehicleCustDetailClickListener implements View.OnClickListener {
    final VehicleCustDetailActivity activity;

    VehicleCustDetailClickListener(VehicleCustDetailActivity vehicleCustDetailActivity) {
        this.activity = vehicleCustDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_submit) {
            // callOtpAPI's result is not used here; the activity handles OtpResponse events from
            // the bus.
            new VehicleRepository().callOtpAPI(this.activity, new VehicleSendOtpBody(this.activity.getModel().getChassis_number(), ViewUtilsKt.myText((EditText) this.activity.findViewById(ViewIds.et_mobileNo))));
        } else if (id == R.id.tv_update_number) {
            this.activity.updateNewMobile();
        }
    }
}
