/*
 * One click handler serves both the filter button and the car field of the booking history screen;
 * it branches on the clicked view's id and ignores every other id.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.view.View;
import android.widget.Spinner;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import kotlin.jvm.internal.Intrinsics;

final class HistoryFilterClickListener implements View.OnClickListener {

    final ServiceBookingHistoryActivity bookingActivity;

    HistoryFilterClickListener(ServiceBookingHistoryActivity bookingActivity) {
        this.bookingActivity = bookingActivity;
    }

    @Override
    public final void onClick(View v) {

        Intrinsics.checkNotNullExpressionValue(v, "v");
        int id = v.getId();
        // The filter dialog opens only when isFilterOpened reports false, so a tap while it is
        // open does nothing.
        if (id != R.id.fabFilter) {
            // A tap on the car text field is forwarded as a click to the car spinner.
            if (id == R.id.et_car) {
                ((Spinner)bookingActivity.findViewById(ViewIds.spinner_car)).performClick();
            }
        } else if (!bookingActivity.isFilterOpened()) {
            bookingActivity.showDialog();
        }

    }
}
