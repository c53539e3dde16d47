/*
 * Reacts to a choice in the car spinner on the my bookings screen. It writes the chosen label into
 * the car field, saves it as the current car selection and picks the matching vehicle record. It
 * then reloads both the booking list and the service types for that vehicle.
 */
package com.rendania.customersocialapp.controller.activity.my_bookings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.vehicle.VehicleDetail;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CarSelectionListener implements AdapterView.OnItemSelectedListener {
    final MyBookingActivity myBookingActivity;

    CarSelectionListener(MyBookingActivity myBookingActivity) {
        this.myBookingActivity = myBookingActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Intrinsics.checkNotNull(parent);
        String item = parent.getItemAtPosition(position).toString();
        ((EditText) this.myBookingActivity.findViewById(ViewIds.et_car)).setText(item);
        AppUtils.Companion.setCarSelection(this.myBookingActivity, item);
        MyBookingActivity myBookingActivity = this.myBookingActivity;
        ArrayList<VehicleDetail> vehicleDetailsList = myBookingActivity.getVehicleDetailsList();
        AppUtils.Helpers helpers = AppUtils.Companion;
        Spinner spinner_car = (Spinner) this.myBookingActivity.findViewById(ViewIds.spinner_car);
        Intrinsics.checkNotNullExpressionValue(spinner_car, "spinner_car");
        // getIndex maps the saved selection back to a spinner position that indexes the vehicle
        // list, so the spinner and the list must hold vehicles in the same order.
        Object obj = vehicleDetailsList.get(helpers.getIndex(spinner_car, AppUtils.Companion.getCarSelection(this.myBookingActivity)));
        Intrinsics.checkNotNullExpressionValue(obj, "vehicleDetailsList.get(A\u2026this@MyBookingActivity)))");
        myBookingActivity.setSelectedVehicle((VehicleDetail) obj);
        // Both calls come after setSelectedVehicle, so they see the newly chosen vehicle.
        this.myBookingActivity.performMyBookingApiCall();
        this.myBookingActivity.callServiceTypes();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
