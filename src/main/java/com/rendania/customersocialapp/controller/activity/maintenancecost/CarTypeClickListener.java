/*
 * Shared click handler for two fields of the maintenance cost screen: tapping the car field opens
 * the car spinner's dropdown by performing a click on it, and tapping the type field shows the
 * sort popup.
 */
package com.rendania.customersocialapp.controller.activity.maintenancecost;

import android.view.View;
import android.widget.Spinner;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;

import kotlin.jvm.internal.Intrinsics;

final class CarTypeClickListener implements View.OnClickListener {
    final MaintenanceCostActivity maintenanceCostActivity;

    CarTypeClickListener(MaintenanceCostActivity maintenanceCostActivity) {
        this.maintenanceCostActivity = maintenanceCostActivity;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullExpressionValue(v, "v");
        switch (v.getId()) {
            case R.id.et_car:
                ((Spinner) this.maintenanceCostActivity.findViewById(ViewIds.spinner_car)).performClick();
                return;
            case R.id.et_type:
                this.maintenanceCostActivity.showSortPopup(this.maintenanceCostActivity);
                return;
            // Clicks from any other view are ignored.
            default:
                return;
        }
    }
}
