/*
 * Sends a tap on the car text field to the car spinner through performClick, which opens the
 * spinner's list of choices; the spinner's selection listener then writes the chosen label back
 * into the field.
 */
package com.rendania.customersocialapp.controller.activity.vehicledetails;

import android.view.View;
import android.widget.Spinner;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;

import kotlin.jvm.internal.Intrinsics;

final class CarClickListener implements View.OnClickListener {
    final VehicleDetailsActivity detailsActivity;

    CarClickListener(VehicleDetailsActivity detailsActivity) {
        this.detailsActivity = detailsActivity;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullExpressionValue(v, "v");
        // Clicks from any view other than the et_car field are ignored.
        if (v.getId() == R.id.et_car) {
            ((Spinner) this.detailsActivity.findViewById(ViewIds.spinner_car)).performClick();
        }
    }
}
