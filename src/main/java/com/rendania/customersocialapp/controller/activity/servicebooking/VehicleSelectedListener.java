/*
 * Handles the vehicle spinner on the booking history screen. It shows the chosen car's label in
 * the car field, saves it through the car-selection helper, and picks the VehicleDetail at the
 * same position. It then hides the list and the filter button, requests service history for that
 * vehicle and reloads service types.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.feedback2.ServiceHistoryBody;
import com.rendania.customersocialapp.callback.ServiceBookingApiCalls;
import com.rendania.customersocialapp.model.vehicle.VehicleDetail;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class VehicleSelectedListener implements AdapterView.OnItemSelectedListener {

    final ServiceBookingHistoryActivity bookingActivity;

    VehicleSelectedListener(ServiceBookingHistoryActivity bookingActivity) {
        this.bookingActivity = bookingActivity;
    }

    @Override
    @SuppressLint(value = {"RestrictedApi"})
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A null parent throws here, before any view changes.
        Intrinsics.checkNotNull(parent);
        String selectedCar = parent.getItemAtPosition(position).toString();
        ((EditText)bookingActivity.findViewById(ViewIds.et_car)).setText(selectedCar);
        AppUtils.Companion.setCarSelection(bookingActivity, selectedCar);
        // The spinner position indexes getVehicleDetailsList directly, so the spinner items must
        // be in the same order as that list; for example, item 2 maps to the third vehicle detail.
        bookingActivity.selectedVehicle = (VehicleDetail)bookingActivity.getVehicleDetailsList().get(position);
        RecyclerView recyclerView = (RecyclerView)bookingActivity.findViewById(ViewIds.recycler_view);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_view");
        recyclerView.setVisibility(View.GONE);
        FloatingActionButton fabFilter = (FloatingActionButton)bookingActivity.findViewById(ViewIds.fabFilter);
        Intrinsics.checkNotNullExpressionValue(fabFilter, "fabFilter");
        // INVISIBLE keeps the button's layout space, unlike the GONE used for the recycler above.
        fabFilter.setVisibility(View.INVISIBLE);
        ServiceBookingApiCalls apiCalls = new ServiceBookingApiCalls();
        ServiceBookingHistoryActivity activity = bookingActivity;
        // The history request identifies the vehicle by its chassis and registration numbers.
        ServiceHistoryBody historyBody = new ServiceHistoryBody(bookingActivity.selectedVehicle.getChassis_num(),
                bookingActivity.selectedVehicle.getRegistration_num());
        apiCalls.callServiceHistoryAPI(activity, historyBody);
        // Service types are reloaded on every selection, right after the history call returns.
        bookingActivity.callServiceTypes();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
